package com.torrazo.sopcmodel.util;

/**
 * Stand-in for the system builder's generation through the IP Toolbench: the kinds of file it may
 * be asked for.
 */
public interface IModuleGenerateFromIPTB
{
    enum EIPTBFileType { BLACKBOX, REPORT, SYMBOL, COMPONENT }
}
