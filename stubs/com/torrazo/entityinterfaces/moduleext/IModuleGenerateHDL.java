package com.torrazo.entityinterfaces.moduleext;

/**
 * Stand-in for the system builder's HDL generation extension: its languages.
 */
public interface IModuleGenerateHDL
{
    enum HDLLanguage { VERILOG, VHDL }
}
