package com.torrazo.sopcmodel.atlantic;

import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

/**
 * Stand-in for the system builder's Atlantic streaming point and its settings.
 */
public class AtlanticConnectionPoint extends BeanConnectionPoint
{
    private int dataBitsPerSymbol;
    private int symbolsPerBeat;
    private int readyLatency;
    private boolean start;

    public void setDataBitsPerSymbol(int dataBitsPerSymbol)
    {
        this.dataBitsPerSymbol = dataBitsPerSymbol;
    }

    public int getDataBitsPerSymbol()
    {
        return dataBitsPerSymbol;
    }

    public void setSymbolsPerBeat(int symbolsPerBeat)
    {
        this.symbolsPerBeat = symbolsPerBeat;
    }

    public void setReadyLatency(int readyLatency)
    {
        this.readyLatency = readyLatency;
    }

    public void setStart(boolean start)
    {
        this.start = start;
    }

    public String toString()
    {
        return super.toString() + " dataBitsPerSymbol=" + dataBitsPerSymbol + " symbolsPerBeat="
            + symbolsPerBeat + " readyLatency=" + readyLatency + " start=" + start;
    }
}
