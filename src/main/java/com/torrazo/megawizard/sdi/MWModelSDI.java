/*
 * Models a configurable serial digital interface core as a bean module whose parameters are
 * properties that report changes through fireChangeEvent. The setters for the six video-standard
 * flags and for the three direction flags each clear the rest of their group. init sets legal
 * parameter ranges, creates three connection points and fills the port map, and elaborate later
 * spreads the ports chosen by TopLevelMapper over those points. validateSelf recomputes derived
 * fields such as direction, standard, num_channels and the clock options, and enables or hides
 * parameter descriptors according to the device family stored by setDeviceFamily. generateHDL
 * builds a command-line style argument list, runs IPToolbench on a WaitingThread, and waits for
 * its terminate callback; an exit code of 4 counts as success. After the toolbench run it writes
 * an advisor file.
 */
package com.torrazo.megawizard.sdi;

import altera.gen.Generator;
import altera.gen.IpAdvisorFileGenerator;
import altera.ipbu.sdi_test.TopLevelMapper;
import altera.ipbu.launcher.IPToolbench;
import altera.ipbu.launcher.IPToolbenchController;
import altera.ipbu.launcher.IPToolbenchGenerationMsg;

import com.torrazo.entityinterfaces.IConnection;
import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IElement;
import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;
import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.IElementValidateWithParent;
import com.torrazo.entityinterfaces.moduleext.IModuleGenerateHDL;
import com.torrazo.entityinterfaces.moduleext.IModuleSystem;
import com.torrazo.entityinterfaces.moduleext.IQuartusSynthLink;
import com.torrazo.entityinterfaces.moduleext.ISetDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.megawizard2.html.MegaCoreDocumentationInfo;
import com.torrazo.megawizard2.html.MegaCoreInfo;
import com.torrazo.sopcmodel.atlantic.Atlantic;
import com.torrazo.sopcmodel.atlantic.AtlanticConnectionPoint;
import com.torrazo.sopcmodel.atlantic.AtlanticSinkConnectionPoint;
import com.torrazo.sopcmodel.atlantic.AtlanticSourceConnectionPoint;
import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;
import com.torrazo.sopcmodel.beanelement.BeanElementAnnotation;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.Message;
import com.torrazo.sopcmodel.util.ParameterDescriptor;
import com.torrazo.sopcmodel.util.Port;
import com.torrazo.sopcmodel.wire.Wire;
import com.torrazo.sopcmodel.wire.WireConnectionPoint;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Module class registered through annotations; it doubles as its own IPTB2 generation and
 * device-family extension and hands out a new MWGUISDI for the wizard extension. Most
 * family-dependent validation steps do nothing while family is null, so setDeviceFamily should
 * precede validation and generation.
 */
@BeanElementAnnotation.Categories({"Cat1/Sub2"})
@BeanElementAnnotation.Name("SDI")
@BeanElementAnnotation.DisplayName("SDI")
@BeanElementAnnotation.Version("9.0")
public class MWModelSDI extends BeanModule implements IModule , IModuleGenerateFromIPTB2  ,IElementValidateWithParent , ISetDeviceFamily  
{
    String lastModifiedProperty = null;

    // Set only by setDeviceFamily. generateHDL reads it without a null check, so it must be set
    // before generation.
    private IDeviceFamily   family ;
    //
    // parameters
    //
    public String devicefamily;
    // Derived on each validateSelf as one of "SD", "HD", "3G", "DL", "DS" or "MR" from whichever
    // standard flag is on. Clocks, soft logic, output options and test pattern all read it
    // afterwards.
    private String standard;
    // Unlike most properties here, its setter fires no change event.
    private String serdes_type;
    // The six transceiver texts are rewritten from SdiEnum constants by updateTransceiverText
    // whenever a family is set. A value stored through a setter lasts only until the next
    // validation with a family.
    private String multiXcvrText0;
    private String multiXcvrText1;
    private String multiXcvrText2;
    private String multiXcvrText3;
    private String multiXcvrText4;
    private String multiXcvrText5;
    // Compared case-insensitively against "protocol" in updateStartingChannelNumber and "tcvr" in
    // updateOutputOptions. The default "tcvr_protocol" equals neither, so it counts as neither
    // choice.
    private String tcvr_protocol_select;
    // Overwritten during validation when a family is set: 2 for DL on a transceiver family,
    // otherwise 1. This replaces any setNum_channels value without firing an event.
    private int    num_channels;
    private boolean enable_soft_serdes;
    // Text mirror of the duplex/tx/rx flags ("Duplex", "Tx" or "Rx"), rebuilt by
    // updateInterfaceSettings. setDirection updates only this string, not the flags.
    private String direction;
    // Forced back to "no_pll" by updateClocks whenever its descriptor is disabled; the same
    // applies to rx_clk_option.
    private String tx_clk_option;
    private String rx_clk_option;
    private boolean crc_flag;
    private boolean rate_flag;
    private boolean fvh_flag;
    private boolean os_mode;
    private boolean test_pattern;
    // sdparam through mrparam are the six standard flags. A setter that turns one on clears the
    // other five, so at most one is on after any setter call. Turning one off clears nothing, so
    // all six can end up false.
    private boolean sdparam;
    private boolean hdparam;
    private boolean threegparam;
    private boolean dlparam;
    private boolean dsparam;
    private boolean mrparam;
    // duplex, rx and tx are kept mutually exclusive by their setters in the same way. All three
    // false is possible and leaves direction at its previous value.
    private boolean duplex;
    private boolean rx;
    private boolean tx;
    // Legal values, set in init, are the multiples of four from 0 to 156. They are enforced only
    // by the range check in validateSelf.
    private int     starting_channel_number;
    private String  starting_channel_text_0;
    private String  starting_channel_text_1;
    // Chooses the ".vhd" or ".v" extension and is the fallback simulation language. It must not be
    // null, because getHDLExtension switches on it.
    private IModuleGenerateHDL.HDLLanguage language;
    private File reportDir;
    private File outputDir;
    private boolean genSimulationModel  = false;
	private IModuleGenerateHDL.HDLLanguage simulationLanguage;
	protected Thread m_workerThread = null;
    // The file kinds the toolbench should produce. Null adds no file-type switches to the
    // arguments.
    private Collection<IModuleGenerateFromIPTB.EIPTBFileType> selectedFiles = null;
	private File fQuartusRootDir	= null;
	private File fQuartusProject	= null;
	// Written by WaitingThread.terminate and read by generateHDL after join. generateHDL resets it
	// to 0 before each run.
	private int iIPTBExitCode		= 0;
	// The only toolbench exit code treated as success. Any other value, including the reset value
	// 0, is logged as a generation failure.
	private final static int IPTB_GENERATION_PASS_EXITCODE = 4;
    // The sink, the source and the wire are all null until init runs, so elaborate depends on init
    // having been called.
    AtlanticSinkConnectionPoint aSink;
    AtlanticSourceConnectionPoint aSource;
    WireConnectionPoint wire;
    // Every possible port, keyed by port name, filled once by initPorts. TopLevelMapper picks and
    // sizes the ports used for the current parameters from this map.
    Map<String, Port> portMap = new HashMap<String, Port>();


    // The defaults pair standard "SD" with sdparam on and direction "Duplex" with duplex on, so
    // the first validation keeps them. family stays null until setDeviceFamily is called.
    public MWModelSDI(BeanElementClass elementClass)
    {
        super(elementClass);
        starting_channel_number=0;
        devicefamily   = "Stratix II GX";
        standard     = "SD";
        serdes_type    = " ";
        tcvr_protocol_select = "tcvr_protocol";
        num_channels = 1;
        enable_soft_serdes = false;
        direction = "Duplex";
        tx_clk_option = "no_pll";
        rx_clk_option = "no_pll";
        crc_flag = false;
        rate_flag = false;
        fvh_flag = false;
        os_mode = false;
        test_pattern = false;
        language = IModuleGenerateHDL.HDLLanguage.VHDL;

        // These two flags are assigned directly rather than through their setters, so no change
        // events fire during construction. The other flags keep Java's default false, which is
        // consistent with "SD" and "Duplex".
        sdparam = true;
        duplex = true;

    }

    public int getStarting_channel_number()
    {
        return starting_channel_number;
    }

    public String getStarting_channel_text_0()
    {
        return starting_channel_text_0;
    }

    // Stores the value and passes the old and new values to fireChangeEvent. Like the other firing
    // setters, it calls fireChangeEvent even when the value has not changed.
    public void setStarting_channel_text_0(String starting_channel_text_0)
    {
        String oldValue = this.starting_channel_text_0;
        this.starting_channel_text_0 = starting_channel_text_0;
        fireChangeEvent("starting_channel_text_0", oldValue, this.starting_channel_text_0);
    }


    public String getStarting_channel_text_1()
    {
        return starting_channel_text_1;
    }

    public void setStarting_channel_text_1(String starting_channel_text_1)
    {
        String oldValue = this.starting_channel_text_1;
        this.starting_channel_text_1 = starting_channel_text_1;
        fireChangeEvent("starting_channel_text_1", oldValue, this.starting_channel_text_1);
    }

    // No range check happens here. A value off the multiple-of-four grid is reported only when
    // validateSelf runs validateAllParameterRanges.
    public void setStarting_channel_number(int starting_channel_number)
    {
        int oldValue = this.starting_channel_number;
        this.starting_channel_number = starting_channel_number;
        fireChangeEvent("starting_channel_number", oldValue, this.starting_channel_number);
    }

    public int getNum_channels()
    {
        return num_channels;
    }

    public void setNum_channels(int num_channels)
    {
        int oldValue = this.num_channels;
        this.num_channels = num_channels;
        fireChangeEvent("num_channels", oldValue, this.num_channels);
    }

    public String getDevicefamily()
    {
        return devicefamily;
    }

    public void setDevicefamily(String devicefamily)
    {
        String oldValue = this.devicefamily;
        this.devicefamily = devicefamily;
        fireChangeEvent("devicefamily", oldValue, this.devicefamily);
    }

    public String getStandard()
    {
        return standard;
    }

    public void setStandard(String standard)
    {
        String oldValue = this.standard;
        this.standard = standard;
        fireChangeEvent("standard", oldValue, this.standard);
    }

    public String getSerdes_type()
    {
        return serdes_type;
    }

    public void setSerdes_type(String serdes_type)
    {
        // Stores the value silently; no listener hears of this change.
        this.serdes_type = serdes_type;
    }

    // read-only text fields
    public String getMultiXcvrText0() {
         return multiXcvrText0; }
    // These setters fire no event. updateTransceiverText replaces all six fields on each
    // validation with a family set.
    public void setMultiXcvrText0(String multiXcvrText) {
         multiXcvrText0 = multiXcvrText; }

    public String getMultiXcvrText1() {
         return multiXcvrText1; }
    public void setMultiXcvrText1(String multiXcvrText) {
         multiXcvrText1 = multiXcvrText; }

    public String getMultiXcvrText2() {
         return multiXcvrText2; }
    public void setMultiXcvrText2(String multiXcvrText) {
         multiXcvrText2 = multiXcvrText; }

    public String getMultiXcvrText3() {
         return multiXcvrText3; }
    public void setMultiXcvrText3(String multiXcvrText) {
         multiXcvrText3 = multiXcvrText; }

    public String getMultiXcvrText4() {
         return multiXcvrText4; }
    public void setMultiXcvrText4(String multiXcvrText) {
         multiXcvrText4 = multiXcvrText; }

    public String getMultiXcvrText5() {
         return multiXcvrText5; }
    public void setMultiXcvrText5(String multiXcvrText) {
         multiXcvrText5 = multiXcvrText; }

    public String getTcvr_protocol_select()
    {
        return tcvr_protocol_select;
    }

    public void setTcvr_protocol_select(String tcvr_protocol_select)
    {
        String oldValue = this.tcvr_protocol_select;
        this.tcvr_protocol_select = tcvr_protocol_select;
        fireChangeEvent("tcvr_protocol_select", oldValue, this.tcvr_protocol_select);
    }

    public boolean isEnable_soft_serdes()
    {
        return enable_soft_serdes;
    }

    public void setEnable_soft_serdes(boolean enable_soft_serdes)
    {
        boolean oldValue = this.enable_soft_serdes;
        this.enable_soft_serdes = enable_soft_serdes;
        fireChangeEvent("enable_soft_serdes", oldValue, this.enable_soft_serdes);
    }

    public String getDirection()
    {
        return direction;
    }

    public void setDirection(String direction)
    {
        String oldValue = this.direction;
        this.direction = direction;
        fireChangeEvent("direction", oldValue, this.direction);
    }

    public String getTx_clk_option()
    {
        return tx_clk_option;
    }

    public void setTx_clk_option(String tx_clk_option)
    {
        String oldValue = this.tx_clk_option;
        this.tx_clk_option = tx_clk_option;
        fireChangeEvent("tx_clk_option", oldValue, this.tx_clk_option);
    }

    public String getRx_clk_option()
    {
        return rx_clk_option;
    }

    public void setRx_clk_option(String rx_clk_option)
    {
        String oldValue = this.rx_clk_option;
        this.rx_clk_option = rx_clk_option;
        fireChangeEvent("rx_clk_option", oldValue, this.rx_clk_option);
    }

    public boolean isCrc_flag()
    {
        return crc_flag;
    }

    public void setCrc_flag(boolean crc_flag)
    {
        boolean oldValue = this.crc_flag;
        this.crc_flag = crc_flag;
        fireChangeEvent("crc_flag", oldValue, this.crc_flag);
    }

    public boolean isFvh_flag()
    {
        return fvh_flag;
    }

    public void setFvh_flag(boolean fvh_flag)
    {
        boolean oldValue = this.fvh_flag;
        this.fvh_flag = fvh_flag;
        fireChangeEvent("fvh_flag", oldValue, this.fvh_flag);
    }

    public boolean isRate_flag()
    {
        return rate_flag;
    }

    public void setRate_flag(boolean rate_flag)
    {
        boolean oldValue = this.rate_flag;
        this.rate_flag = rate_flag;
        fireChangeEvent("rate_flag", oldValue, this.rate_flag);
    }

    public boolean isOs_mode()
    {
        return os_mode;
    }

    public void setOs_mode(boolean os_mode)
    {
        boolean oldValue = this.os_mode;
        this.os_mode = os_mode;
        fireChangeEvent("os_mode", oldValue, this.os_mode);
    }

    public boolean isTest_pattern()
    {
        return test_pattern;
    }

    public void setTest_pattern(boolean test_pattern)
    {
        boolean oldValue = this.test_pattern;
        this.test_pattern = test_pattern;
        fireChangeEvent("test_pattern", oldValue, this.test_pattern);
    }


    public boolean isDuplex()
    {
        return duplex;
    }

    // Turning duplex on clears tx and rx directly. Only a "duplex" event fires, even when tx or rx
    // changed as well. Turning it off clears nothing.
    public void setDuplex(boolean duplex)
    {
	boolean oldValue = this.duplex;
        this.duplex = duplex;
        if(this.duplex)
        {
            rx = false;
            tx = false;
        }
        fireChangeEvent("duplex", oldValue, this.duplex);

    }

    public boolean isTx()
    {
        return tx;
    }

    // Turning tx on clears rx and duplex without events for them. For example, with duplex on,
    // setTx(true) leaves only tx set, and the next validation sets direction to "Tx".
    public void setTx(boolean tx)
    {
	boolean oldValue = this.tx;
        this.tx = tx;
        if(this.tx)
        {
            rx = false;
            duplex = false;
        }
        fireChangeEvent("tx", oldValue, this.tx);
    }

    public boolean isRx()
    {
        return rx;
    }

    // Mirror of setTx: turning rx on clears tx and duplex. updateInterfaceSettings also calls this
    // method to turn a duplex dual-standard design into a receiver.
    public void setRx(boolean rx)
    {
	boolean oldValue = this.rx;
        this.rx = rx;
        if(this.rx)
        {
            tx = false;
            duplex = false;
        }
        fireChangeEvent("rx", oldValue, this.rx);
    }

    public boolean	isDsparam()
    {
	return dsparam;
    }

    // Turning dual standard on clears the other five standard flags directly and fires only the
    // "dsparam" event. For example, with sdparam on, setDsparam(true) leaves only dsparam set. The
    // next validation then sets standard to "DS", unless the family check there forces SD.
    public void		setDsparam(boolean dsparam)
    {
	boolean oldValue = this.dsparam;
	this.dsparam = dsparam;

	if( this.dsparam )
	{
		this.sdparam = false;
		this.hdparam = false;
		this.threegparam = false;
		this.dlparam = false;
		this.mrparam = false;
	}
	fireChangeEvent("dsparam", oldValue, this.dsparam);
    }

    public boolean	isSdparam()
    {
	return sdparam;
    }

    // Same exclusion rule as the other standard setters. SD is the only standard that leaves the
    // soft serdes option enabled during validation.
    public void		setSdparam(boolean sdparam)
    {
	boolean oldValue = this.sdparam;
	this.sdparam = sdparam;

	if(this.sdparam)
	{
		this.hdparam = false;
		this.threegparam = false;
		this.dlparam = false;
		this.dsparam = false;
		this.mrparam = false;
	}

	fireChangeEvent("sdparam", oldValue, this.sdparam);
    }

    public boolean	isHdparam()
    {
	return hdparam;
    }

    // Turning HD on clears the other five flags. On a transceiver family, the next validation then
    // turns enable_soft_serdes off, because sdparam is false.
    public void		setHdparam(boolean hdparam)
    {
	boolean oldValue = this.hdparam;
	this.hdparam = hdparam;

	if(this.hdparam)
	{
		this.sdparam = false;
		this.threegparam = false;
		this.dlparam = false;
		this.dsparam = false;
		this.mrparam = false;
	}
	fireChangeEvent("hdparam", oldValue, this.hdparam);
    }

    public boolean	isThreegparam()
    {
	return threegparam;
    }

    // Selecting 3G on the one transceiver family without 3G support is turned into HD by
    // updateVideoStandard during validation.
    public void		setThreegparam(boolean threegparam)
    {
	boolean oldValue = this.threegparam;
	this.threegparam = threegparam;

	if(this.threegparam)
	{
		this.sdparam = false;
		this.hdparam = false;
		this.dlparam = false;
		this.dsparam = false;
		this.mrparam = false;
	}
	fireChangeEvent("threegparam", oldValue, this.threegparam);
    }

    public boolean	isDlparam()
    {
	return dlparam;
    }

    // Selecting DL on a transceiver family makes the next validation set num_channels to 2.
    public void		setDlparam(boolean dlparam)
    {
	boolean oldValue = this.dlparam;
	this.dlparam = dlparam;

	if(this.dlparam)
	{
		this.sdparam = false;
		this.hdparam = false;
		this.threegparam = false;
		this.dsparam = false;
		this.mrparam = false;
	}
	fireChangeEvent("dlparam", oldValue, this.dlparam);
    }

    public boolean	isMrparam()
    {
	return mrparam;
    }

    // Turning multirate on clears the other five flags. Validation logs a family-specific info
    // message for it unless the core is a transmitter.
    public void		setMrparam(boolean mrparam)
    {
	boolean oldValue = this.mrparam;
	this.mrparam = mrparam;

	if(this.mrparam)
	{
		this.sdparam = false;
		this.hdparam = false;
		this.threegparam = false;
		this.dlparam = false;
		this.dsparam = false;
	}
	fireChangeEvent("mrparam", oldValue, this.mrparam);
    }


    // Must run before elaborate. It builds the legal ranges that validateSelf checks, the three
    // connection points, and the port map that elaborate distributes.
    public void init()
    {
        // Eleven single-value ranges. Their labels are exactly the strings setDeviceFamily writes
        // into devicefamily, so every family that method maps passes the range check.
        ParameterDescriptor param_devicefamily = getParameterDescriptor("devicefamily");
        List<IParameterDescriptor.Range> ranges = new Vector<IParameterDescriptor.Range>();
            ranges.add(new ParameterDescriptor.Range("Cyclone",  "Cyclone"));
	    ranges.add(new ParameterDescriptor.Range("Cyclone II",  "Cyclone II"));
	    ranges.add(new ParameterDescriptor.Range("Cyclone III",  "Cyclone III"));
	    ranges.add(new ParameterDescriptor.Range("Stratix",  "Stratix"));
            ranges.add(new ParameterDescriptor.Range("Stratix II",  "Stratix II"));
	    ranges.add(new ParameterDescriptor.Range("Stratix III",  "Stratix III"));
	    ranges.add(new ParameterDescriptor.Range("Stratix IV",  "Stratix IV"));
	    ranges.add(new ParameterDescriptor.Range("Stratix GX", "Stratix GX"));
	    ranges.add(new ParameterDescriptor.Range("Stratix II GX", "Stratix II GX"));
            ranges.add(new ParameterDescriptor.Range("Arria GX", "Arria GX"));
            ranges.add(new ParameterDescriptor.Range("Arria II GX", "Arria II GX"));

        param_devicefamily.setLegalRanges(ranges);

	ParameterDescriptor param_starting_channel = getParameterDescriptor("starting_channel_number");
	List<IParameterDescriptor.Range> r = new ArrayList<IParameterDescriptor.Range>();
	// Steps of four from 0 to 156 produce 40 single-value ranges: 0, 4, 8, and so on up to 156.
	for(int i = 0;i <= 156;i+=4)
		r.add(new ParameterDescriptor.Range(Integer.valueOf(i),Integer.valueOf(i)));
	param_starting_channel.setLegalRanges(r);


        //
        // initialize connection points...
        //
        wire = WireConnectionPoint.create();
        // The point that collects every port whose role is Wire.EXPORT, whatever that port's
        // direction.
        wire.setName("External");
        wire.setModule(this);

        // The 20-bit symbol width holds only until elaborate. There, setBitsPerSymbol replaces it
        // with the width of the widest port on the sink.
        aSink =  AtlanticSinkConnectionPoint.create();
        aSink.setName("in");
        aSink.setModule(this);
        aSink.setDataBitsPerSymbol(20);
        aSink.setSymbolsPerBeat(1);
        aSink.setReadyLatency(0);
        aSink.setStart(false);

        // Set up like the sink except that setStart is true here. It receives the non-export
        // output ports.
        aSource = AtlanticSourceConnectionPoint.create();
        aSource.setName("out");
        aSource.setModule(this);
        aSource.setDataBitsPerSymbol(20);
        aSource.setSymbolsPerBeat(1);
        aSource.setReadyLatency(0);
        aSource.setStart(true);

         // Called after the points exist, although the ports are attached to points only later, in
         // elaborate.
         initPorts();

    }


    // Leaves the descriptor map unchanged. Ranges are set in init instead.
    public void customizeParameterDescriptors(Map<String, ParameterDescriptor> parameterDescriptorMap)
    {
    }


    // The top-level mapper keeps the ports of the port map that the current parameters use and
    // sizes them; those go on the three points, and the Atlantic widths follow their ports.
    public List<IConnectionPoint> elaborate()
    {
        List<IConnectionPoint> connections = new ArrayList<IConnectionPoint>();
        // Rebuilds all three points on every call, so a port that the mapper drops for new
        // parameters also disappears from its point.
        modifyConnectionpoints(new TopLevelMapper().setPorts(this, portMap).values());
        // Widths are set only after the ports are redistributed, because setBitsPerSymbol reads
        // the ports currently on each point.
        setBitsPerSymbol(aSink);
        setBitsPerSymbol(aSource);
        // The returned list always holds the wire, the sink and the source, in that order.
        connections.add(wire);
        connections.add(aSink);
        connections.add(aSource);
	return connections;
    }

    // Puts each port on at most one point. A non-export port whose direction is neither Input nor
    // Output lands on no point. For example, "txdata" (DATA, Input) goes to aSink and "rx_clk"
    // (clk, Output) goes to aSource.
    private  void modifyConnectionpoints(Collection<Port> portList)
    {
        //clear out the connection points
        removeAllPorts(wire);
        removeAllPorts(aSink);
        removeAllPorts(aSource);
	//
	// export ports go to the external CP, the rest by direction
	//
	for (Port port : portList)
	{
	    // equals is called on the role, so every port passed in must have a non-null role. All
	    // ports from initPorts have one.
	    if(port.getRole().equals(Wire.EXPORT))
	    {
		wire.addPort(port);
	    }
	    else
	    {
		if(port.getDirection().equals(IPort.Direction.Input))
		{
		    aSink.addPort(port);
		}
		else if(port.getDirection().equals(IPort.Direction.Output))
		{
		    aSource.addPort(port);
		}
	    }
	}
    }

    // Finds the widest port on the point. Starting from -1 means a point with no ports gets a
    // width of -1. For example, ports of width 20, 1 and 1 give 20.
    private void setBitsPerSymbol(AtlanticConnectionPoint cp)
    {
        int width = -1;
        List<IPort> ports = cp.getPorts();
        for (IPort port : ports)
        {
            if (port.getWidth()>width)
            {
                width = port.getWidth();
            }
        }
        cp.setDataBitsPerSymbol(width);
    }

    // Removes each port the point lists, so the next redistribution starts from an empty point.
    private void removeAllPorts(BeanConnectionPoint cp)
    {
        List<IPort> ports = cp.getPorts();
        for (IPort port : ports)
        {
            cp.removePort(port);
        }

    }

    // Only the parameter-range check affects the return value. The update steps below only change
    // fields, toggle descriptors and log messages, so the method returns true whenever every range
    // passes.
    public boolean validateSelf(IMessageLogger logger)
    {
        boolean result = true;
        result &= validateAllParameterRanges(logger);

        // One Message object is reconfigured and passed to the logger for each report below.
        Message m = Message.create(EMessageID.ValidationRelated);
        // The order matters. Direction and standard must be settled before the clock, soft-logic,
        // output and test-pattern steps read them. The starting-channel number step sets the
        // enabled state that the text step then reads.
        updateInterfaceSettings(logger);
        updateVideoStandard(logger);
        updateClocks(logger);
        updateSoftLogic(logger);
        updateOutputOptions(logger);
        updateTestPattern(logger);
        updateTransceiverText();
        updateStartingChannelNumber(logger);
        updateStartingChannelText();

	// For each of the two families named here, a support warning is logged. An info message about
	// transceiver support follows when enable_soft_serdes is false.
	if(family != null)
	{
		if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV))
		{
			m.setLevel(EMessageLevel.Warning);
			m.setProblemDescription(SdiEnum.MSG_SIV_SUPPORT);
			logger.receiveMessage(m);
		}
		else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII))
		{
			m.setLevel(EMessageLevel.Warning);
			m.setProblemDescription(SdiEnum.MSG_ARRIAII_SUPPORT);
			logger.receiveMessage(m);
		}


		if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) && isEnable_soft_serdes() != true )
		{
		 m.setLevel(EMessageLevel.Info);
		 m.setProblemDescription(SdiEnum.MSG_SIV_GXB_SUPPORT);
		 logger.receiveMessage(m);
		}
		else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) && isEnable_soft_serdes() != true )
		{
		 m.setLevel(EMessageLevel.Info);
		 m.setProblemDescription(SdiEnum.MSG_ARRIAII_GXB_SUPPORT);
		 logger.receiveMessage(m);
		}

	}

        return result;
    }

    private void            updateInterfaceSettings( IMessageLogger logger)
    {
	// duplex is checked first, then tx, then rx. If all three are false, direction keeps its old
	// value.
	if(duplex == true)
	       {
		   direction = "Duplex";
	       }
	       else if(tx == true)
	       {
		   direction = "Tx";
	       }
	       else if(rx == true)
	       {
		   direction = "Rx";
	       }

	       Message m = Message.create(EMessageID.ValidationRelated);
	       ParameterDescriptor
		   pdDuplex = getParameterDescriptor("duplex");

	       // With no family, the enabled state of the duplex descriptor is left as it was.
	       if(family != null)
	       {
		   if((family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
		      family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) ||
		      family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) ||
		      family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)) && isDsparam() == true)
		   {
		       m.setLevel(EMessageLevel.Info);
		       m.setProblemDescription("For a Bidirectional, Dual standard design in "+ family.getDisplayName() + ", create separate receive and transmit cores");
		       logger.receiveMessage(m);
		       // The duplex descriptor stays disabled while these four families are combined with
		       // dual standard, and the else branch enables it again once that no longer holds.
		       pdDuplex.setEnabled(false);

		       // setRx clears duplex and fires an rx event; direction follows at once, so the
		       // rest of this pass sees a receiver.
		       if(isDuplex() == true)
		       {
			   this.setRx(true);
			   direction = "Rx";
		       }

		   }
		   else
		   {
		       pdDuplex.setEnabled(true);
		   }
	       }
    }

    // Both notes are reset on every call. Their visibility follows the enabled state that
    // updateStartingChannelNumber gave the channel descriptor just before. With no family,
    // visibility is unchanged.
    private void		updateStartingChannelText()
    {

	    starting_channel_text_0  = "Each SDI core must have a unique starting channel number.";
	    starting_channel_text_1  = "See ALTERA GXB or SDI user guide for more info.";

	ParameterDescriptor pd0 = getParameterDescriptor("starting_channel_text_0");
	ParameterDescriptor pd1 = getParameterDescriptor("starting_channel_text_1");

       if(family != null)
    	{
		ParameterDescriptor
		    p = getParameterDescriptor("starting_channel_number");
		if(p.isEnabled() == true)
		{
			pd0.setVisible(true);
			pd1.setVisible(true);
		}
		else
		{
			pd0.setVisible(false);
			pd1.setVisible(false);
		}
	}
    }

    // Enables the channel number only for the four listed families, only when tcvr_protocol_select
    // is not "protocol" (case ignored), and only when soft serdes is off. For example, the default
    // "tcvr_protocol" with soft serdes off on one of those families enables it. The stored number
    // is never changed here.
    private void		updateStartingChannelNumber( IMessageLogger logger)
    {
	ParameterDescriptor pd = getParameterDescriptor("starting_channel_number");

	if(family != null)
	{
		if((family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII))
		   &&
		   !(tcvr_protocol_select.equalsIgnoreCase("protocol")) &&
		   isEnable_soft_serdes() != true
		    )
		{
			pd.setEnabled(true);
		}
		else
		{
			pd.setEnabled(false);
		}
	}
    }

    // Five transceiver families each get the shared label in text 0 and their own five behavior
    // texts, with text 0 hidden and texts 1 to 5 shown. Any other family gets a not-applicable
    // note, shown in text 0 alone. With no family, all six are hidden and the fields keep their
    // values.
    private void		updateTransceiverText()
    {
	    ParameterDescriptor
		pd0 = getParameterDescriptor("multiXcvrText0");
	    ParameterDescriptor
		pd1 = getParameterDescriptor("multiXcvrText1");
	    ParameterDescriptor
		pd2 = getParameterDescriptor("multiXcvrText2");
	    ParameterDescriptor
		pd3 = getParameterDescriptor("multiXcvrText3");
	    ParameterDescriptor
		pd4 = getParameterDescriptor("multiXcvrText4");
	    ParameterDescriptor
		pd5 = getParameterDescriptor("multiXcvrText5");




     if(family != null)
    {
	if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) )
	{

	    multiXcvrText0 = SdiEnum.PAGE4_GROUP3_LABEL.toString();
	    multiXcvrText1 = SdiEnum.BEHAVIOR_SIGX_TEXT1.toString();
	    multiXcvrText2 = SdiEnum.BEHAVIOR_SIGX_TEXT2.toString();
	    multiXcvrText3 = SdiEnum.BEHAVIOR_SIGX_TEXT3.toString();
	    multiXcvrText4 = SdiEnum.BEHAVIOR_SIGX_TEXT4.toString();
	    multiXcvrText5 = SdiEnum.BEHAVIOR_SIGX_TEXT5.toString();

	    pd0.setVisible(false);
	    pd1.setVisible(true);
	    pd2.setVisible(true);
	    pd3.setVisible(true);
	    pd4.setVisible(true);
	    pd5.setVisible(true);
	}
	else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX))
	{
	    multiXcvrText0 = SdiEnum.PAGE4_GROUP3_LABEL.toString();
	    multiXcvrText1 = SdiEnum.BEHAVIOR_SIIGX_TEXT1.toString();
	    multiXcvrText2 = SdiEnum.BEHAVIOR_SIIGX_TEXT2.toString();
	    multiXcvrText3 = SdiEnum.BEHAVIOR_SIIGX_TEXT3.toString();
	    multiXcvrText4 = SdiEnum.BEHAVIOR_SIIGX_TEXT4.toString();
	    multiXcvrText5 = SdiEnum.BEHAVIOR_SIIGX_TEXT5.toString();

	    pd0.setVisible(false);
	    pd1.setVisible(true);
	    pd2.setVisible(true);
	    pd3.setVisible(true);
	    pd4.setVisible(true);
	    pd5.setVisible(true);
	}
	else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV))
	{
	    multiXcvrText0 = SdiEnum.PAGE4_GROUP3_LABEL.toString();
	    multiXcvrText1 = SdiEnum.BEHAVIOR_SIV_TEXT1.toString();
	    multiXcvrText2 = SdiEnum.BEHAVIOR_SIV_TEXT2.toString();
	    multiXcvrText3 = SdiEnum.BEHAVIOR_SIV_TEXT3.toString();
	    multiXcvrText4 = SdiEnum.BEHAVIOR_SIV_TEXT4.toString();
	    multiXcvrText5 = SdiEnum.BEHAVIOR_SIV_TEXT5.toString();

	    pd0.setVisible(false);
	    pd1.setVisible(true);
	    pd2.setVisible(true);
	    pd3.setVisible(true);
	    pd4.setVisible(true);
	    pd5.setVisible(true);
	}
	else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII))
	{
	    multiXcvrText0 = SdiEnum.PAGE4_GROUP3_LABEL.toString();
	    multiXcvrText1 = SdiEnum.BEHAVIOR_ARRIAII_TEXT1.toString();
	    multiXcvrText2 = SdiEnum.BEHAVIOR_ARRIAII_TEXT2.toString();
	    multiXcvrText3 = SdiEnum.BEHAVIOR_ARRIAII_TEXT3.toString();
	    multiXcvrText4 = SdiEnum.BEHAVIOR_ARRIAII_TEXT4.toString();
	    multiXcvrText5 = SdiEnum.BEHAVIOR_ARRIAII_TEXT5.toString();

	    pd0.setVisible(false);
	    pd1.setVisible(true);
	    pd2.setVisible(true);
	    pd3.setVisible(true);
	    pd4.setVisible(true);
	    pd5.setVisible(true);
	}


	else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE))
	{
	    multiXcvrText0 = SdiEnum.PAGE4_GROUP3_LABEL.toString();
	    multiXcvrText1 = SdiEnum.BEHAVIOR_AGX_TEXT1.toString();
	    multiXcvrText2 = SdiEnum.BEHAVIOR_AGX_TEXT2.toString();
	    multiXcvrText3 = SdiEnum.BEHAVIOR_AGX_TEXT3.toString();
	    multiXcvrText4 = SdiEnum.BEHAVIOR_AGX_TEXT4.toString();
	    multiXcvrText5 = SdiEnum.BEHAVIOR_AGX_TEXT5.toString();

	    pd0.setVisible(false);
	    pd1.setVisible(true);
	    pd2.setVisible(true);
	    pd3.setVisible(true);
	    pd4.setVisible(true);
	    pd5.setVisible(true);
	}

	else
	{
	    // The blank texts are single spaces. Only the note in text 0 stays visible.
	    multiXcvrText0 = "Not applicable for the selected device familly.";
	    multiXcvrText1 = " ";
	    multiXcvrText2 = " ";
	    multiXcvrText3 = " ";
	    multiXcvrText4 = " ";
	    multiXcvrText5 = " ";
	    pd0.setVisible(true);
	    pd1.setVisible(false);
	    pd2.setVisible(false);
	    pd3.setVisible(false);
	    pd4.setVisible(false);
	    pd5.setVisible(false);
	}
    }else
    {

	    pd0.setVisible(false);
	    pd1.setVisible(false);
	    pd2.setVisible(false);
	    pd3.setVisible(false);
	    pd4.setVisible(false);
	    pd5.setVisible(false);
    }

    }


    private void ds_debug(IMessageLogger logger)
    {
	Message m1 = Message.create(EMessageID.ValidationRelated);

	m1.setLevel(EMessageLevel.Debug);

	if(family != null)
	{
	    m1.setProblemDescription("MWDevFamSel is " +  family.getDisplayName() );
	    logger.receiveMessage(m1);
	}
	else
	{
	    m1.setProblemDescription("MWDevFamSel is null");
			logger.receiveMessage(m1);
	}
    }


    // Decides the standard from the six flags. When a family is set, it first adjusts flags, soft
    // serdes, num_channels and descriptor enablement for that family, all by direct assignment
    // without change events.
    private void		updateVideoStandard( IMessageLogger logger)
    {
	  Message m = Message.create(EMessageID.ValidationRelated);


	  ParameterDescriptor
	      hdpd	 = getParameterDescriptor("hdparam"),
	      threegpd	 = getParameterDescriptor("threegparam"),
	      dlpd	 = getParameterDescriptor("dlparam"),
	      dspd	 = getParameterDescriptor("dsparam"),
	      mrpd	 = getParameterDescriptor("mrparam");


	  if(family != null)
	  {
	      // At most one multirate info message is logged, only for a transceiver family, only with
	      // mrparam on and tx off. The same chain goes on to handle non-transceiver families.
	      if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) && isMrparam() == true && isTx() == false )
	      {
		  m.setLevel(EMessageLevel.Info);
		  m.setProblemDescription(SdiEnum.MSG_SIIGX_MULTIRATE.toString());
		  logger.receiveMessage(m);
	      }
	       else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) && isMrparam() == true && isTx() == false)
	       {
		   m.setLevel(EMessageLevel.Info);
		   m.setProblemDescription(SdiEnum.MSG_SGX_MULTIRATE.toString());
		   logger.receiveMessage(m);
	       }
	       else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) && isMrparam() == true && isTx() == false)
	       {
		   m.setLevel(EMessageLevel.Info);
		   m.setProblemDescription(SdiEnum.MSG_SIV_MULTIRATE.toString());
		   logger.receiveMessage(m);
	       }
	       else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) && isMrparam() == true && isTx() == false)
	       {
		   m.setLevel(EMessageLevel.Info);
		   m.setProblemDescription(SdiEnum.MSG_ARRIAII_MULTIRATE.toString());
		   logger.receiveMessage(m);
	       }
	       else if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) && isMrparam() == true && isTx() == false)
	       {
		   m.setLevel(EMessageLevel.Info);
		   m.setProblemDescription(SdiEnum.MSG_AGX_MULTIRATE.toString());
		   logger.receiveMessage(m);
	       }
	      else if(!(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE)))

		{

		    // A family outside the five transceiver ones is reset to SD only, with soft serdes
		    // forced on. The HD, DL, DS and MR descriptors are disabled, and 3G is disabled by the
		    // next check.
		    this.sdparam = true;
		    this.hdparam = false;
		    this.threegparam = false;
		    this.dlparam = false;
		    this.dsparam = false;
		    this.mrparam = false;
		    enable_soft_serdes = true;

		    m.setLevel(EMessageLevel.Info);
		    m.setProblemDescription(SdiEnum.MSG_HD_SUPPORT.toString());
		    logger.receiveMessage(m);
		    hdpd.setEnabled(false);
		    dlpd.setEnabled(false);

		    dspd.setEnabled(false);
		    mrpd.setEnabled(false);

		}
		else
		{
		   hdpd.setEnabled(true);
		   dlpd.setEnabled(true);
		   dspd.setEnabled(true);
		   mrpd.setEnabled(true);
		}

		// 3G and multirate are offered only on four families. The fifth transceiver family, the
		// one checked next for MSG_3G_SUPPORT, has mrpd disabled again here even if the branch
		// above enabled it.
		if(!(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) ||
		  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE)
		 ))
		{
		    threegpd.setEnabled(false);
		    mrpd.setEnabled(false);
		}
		else
		{
		    threegpd.setEnabled(true);
		    mrpd.setEnabled(true);
		}

		if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) )
		{

		    m.setLevel(EMessageLevel.Info);
		    m.setProblemDescription(SdiEnum.MSG_3G_SUPPORT.toString());
		    logger.receiveMessage(m);
		}



		// Runs after the non-transceiver reset, so those families keep soft serdes on. For any
		// other standard, soft serdes is switched off. For example, with hdparam on, sdparam is
		// false here, so enable_soft_serdes becomes false and MSG_SOFT_LOGIC is logged. All flags
		// false also leads here.
		if( !sdparam )
		{
		    enable_soft_serdes = false;
		    m.setLevel(EMessageLevel.Info);
		    m.setProblemDescription(SdiEnum.MSG_SOFT_LOGIC.toString());
		    logger.receiveMessage(m);
		}

		// For example, dlparam on one of the five transceiver families gives 2 channels. Every
		// other combination gives 1.
		if((family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) ||
		   family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV)) &&
		   this.dlparam )
		{
		    num_channels = 2;
		}
		else
		{
		    num_channels = 1;
		}

		// 3G on the family without 3G becomes HD. The flag chain below then also yields "HD",
		// because hdparam is now true and sdparam is false.
		if(this.threegparam && family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX))
		{
		    standard = "HD";
		    this.threegparam = false;
		    this.hdparam = true;
		}

	  }

	  // This chain runs even with no family. SD takes priority if several flags were set directly.
	  // With all six false, standard keeps its previous value.
	  if( sdparam )
	  {
		 standard = "SD";
	  }
	  else if( this.hdparam )
	  {
		 standard = "HD";
	  }
	  else if( this.threegparam )
	  {
		 standard = "3G";
	  }
	  else if( this.dlparam )
	  {
		 standard = "DL";
	  }
	  else if( this.dsparam )
	  {
		 standard = "DS";
	  }
	  else if( this.mrparam )
	   {
	      standard = "MR";
	   }


    }

    // The soft serdes option is editable only for SD on the five transceiver families. For
    // example, on any other family, updateVideoStandard forces SD with soft serdes on, and the
    // option is disabled here, so it stays on.
    private void		updateSoftLogic( IMessageLogger logger)
    {

	ParameterDescriptor
	    slpd = getParameterDescriptor("enable_soft_serdes");
	//Expecting family to be set by now
	if(family != null)
	{
	    if( standard.equalsIgnoreCase("SD") &&  (family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) ||
								     family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
								     family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE)|| family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)
		 || family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV)) )
	    {
		slpd.setEnabled(true);
	    }
	    else
	    {
		slpd.setEnabled(false);
	    }
	}
    }




    private void updateClocks( IMessageLogger logger)
    {
	Message m = Message.create(EMessageID.ValidationRelated);

	if(family != null)
	{
	    ParameterDescriptor
		txpd = getParameterDescriptor("tx_clk_option");
	    ParameterDescriptor
		rxpd = getParameterDescriptor("rx_clk_option");

	    // The transmit clock option is offered only when the direction includes transmit, the
	    // standard is SD or MR, and the family is not one of the two excluded here. Otherwise it
	    // is disabled and reset to "no_pll" without an event.
	    if((direction.equalsIgnoreCase("Duplex") || direction.equalsIgnoreCase("Tx")) && ( standard.equalsIgnoreCase("SD") || standard.equalsIgnoreCase("MR")) &&
	       !( family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIII) ||
		  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEIII)))
	    {
		txpd.setEnabled(true);
	    }
	    else
	    {
		txpd.setEnabled(false);
		tx_clk_option = "no_pll";
	    }

	    // Same rule for the receive side. For example, direction "Rx" with standard "SD" enables
	    // rx_clk_option, while the block above forces tx_clk_option to "no_pll".
	    if((direction.equalsIgnoreCase("Duplex") || direction.equalsIgnoreCase("Rx")) && (standard.equalsIgnoreCase("SD") || standard.equalsIgnoreCase("MR")) &&
	       !(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIII) ||
		 family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEIII)))
	    {
		rxpd.setEnabled(true);
	    }
	    else
	    {
		rxpd.setEnabled(false);
		rx_clk_option = "no_pll";
	    }



	    // Logged once for any standard other than SD or MR, whether or not either option was just
	    // disabled.
	    if( !(standard.equalsIgnoreCase("SD") || standard.equalsIgnoreCase("MR")))
	    {
		m.setLevel(EMessageLevel.Info);
		m.setProblemDescription(SdiEnum.MSG_CLOCKING_OPTIONS.toString());
		logger.receiveMessage(m);
	    }
	}
    }

    private void	updateOutputOptions( IMessageLogger logger)
    {
	Message m = Message.create(EMessageID.ValidationRelated);


	ParameterDescriptor
	    crcpd	 = getParameterDescriptor("crc_flag"),
	    scpd	 = getParameterDescriptor("fvh_flag");

	// Runs even with no family. CRC and the flag-checking option are disabled for a transmitter,
	// for SD, or when tcvr_protocol_select is "tcvr" (case ignored). The flag values themselves
	// are not cleared. For example, the defaults ("Duplex", "SD") disable both.
	if(direction.equalsIgnoreCase("Tx") || standard.equalsIgnoreCase("SD") || tcvr_protocol_select.equalsIgnoreCase("tcvr"))
	{
	    crcpd.setEnabled(false);
	    scpd.setEnabled(false);
	}
	else
	{
	    crcpd.setEnabled(true);
	    scpd.setEnabled(true);
	}

	// The same condition as above also logs MSG_OUTPUT_OPTIONS, so every disabling pass reports
	// it.
	if(  direction.equalsIgnoreCase("Tx") || standard.equalsIgnoreCase("SD") || tcvr_protocol_select.equalsIgnoreCase("tcvr"))
	{
	    m.setLevel(EMessageLevel.Info);
	    m.setProblemDescription(SdiEnum.MSG_OUTPUT_OPTIONS.toString());
	    logger.receiveMessage(m);
	}
    }


    private void		updateTestPattern( IMessageLogger logger)
    {

	ParameterDescriptor
	    tppd = getParameterDescriptor("test_pattern"),
	    ospd = getParameterDescriptor("os_mode");

	// The test pattern is offered whenever the direction includes transmit. Only the enabled state
	// changes, never the stored flag.
	if(direction.equalsIgnoreCase("Duplex") || direction.equalsIgnoreCase("Tx"))
	{
	    tppd.setEnabled(true);
	}
	else
	{
	    tppd.setEnabled(false);
	}

	// os_mode is offered only for an HD transmitter. Duplex does not qualify, because direction
	// must be exactly "Tx" (case ignored).
	if( standard.equalsIgnoreCase("HD") && direction.equalsIgnoreCase("Tx") )
	{
	    ospd.setEnabled(true);
	}
	else
	{
	    ospd.setEnabled(false);
	}
    }

    // Registers the core info and documentation extensions built from the SDI .ptf file
    protected void setElementClassExtensions(final IElementClass clazz)
    {
	try
	{
	    // The resource is looked up through this class's loader. clazz is used only to locate the
	    // install path, while both extensions are added to getElementClass().
	    String ptfResourcePath = "altera/ipbu/sdi_test/sdi_test.ptf";
	    URL sdiWizardPtfURL = getClass().getClassLoader().getResource(ptfResourcePath);
	    File sdiInstallDir  = MegaCoreDocumentationInfo.getCoreInstallationPath(clazz);

	    MegaCoreInfo info = new MegaCoreInfo(sdiWizardPtfURL, DeviceFamily.getDeviceFamilies());
	    getElementClass().addExtension(info, IElementClassCoreInfo.class);
	    MegaCoreDocumentationInfo info1 = new MegaCoreDocumentationInfo(sdiWizardPtfURL, sdiInstallDir);
	    getElementClass().addExtension(info1, IElementClassDocumentationInfo.class);
	}
	catch (Throwable t)
	{
	    t.printStackTrace(System.out);
	    t.printStackTrace();
	}
    }

    @Override
    public <T> T getExtension(Class<T> clazz)
    {
        // isAssignableFrom is true when the requested type is IMegaWizard or any supertype of it,
        // so such a request also builds a GUI. A new MWGUISDI is created and initialised with this
        // module on every call.
        if (clazz.isAssignableFrom(IMegaWizard.class))
        {

            // tell the GUI about invocation
            MWGUISDI gui = new MWGUISDI();
            gui.init(this);
            return (T) gui;
        }
        else if (clazz.isAssignableFrom(IModuleGenerateFromIPTB2.class))
        {
            // This module implements both IModuleGenerateFromIPTB2 and ISetDeviceFamily itself, so
            // it returns itself for either.
            return (T) this;

        }
	else if (clazz.isAssignableFrom(ISetDeviceFamily.class))
	 {
           return (T)this;
	 }
	 else
        {
            return super.getExtension(clazz);
        }
    }

    @Override
    public boolean hasExtension(Class clazz)
    {
        // Answers true for exactly the types that getExtension serves itself, and defers to the
        // base class for the rest.
        if(clazz.isAssignableFrom(IMegaWizard.class)) return true;
        if (clazz.isAssignableFrom(IModuleGenerateFromIPTB2.class)) return true;
	if (clazz.isAssignableFrom(ISetDeviceFamily.class)) return true;

        return super.hasExtension(clazz);
    }


    //##############################################################
    //
    // HDL generation
    //
    public void setGenerationLanguage(IModuleGenerateHDL.HDLLanguage language) {
        this.language = language;
    }

    // outputDir is used both in the project-folder argument and as the target of the advisor file
    // generator.
    public void setDestinationPaths(File reportDir, File outputDir) {
        this.reportDir = reportDir;
        this.outputDir = outputDir;
    }

    // A name already ending in ".v" or ".vhd" is left as is, whatever the language. For example,
    // "sdi0" with VHDL gives "sdi0.vhd", while "sdi0.v" stays "sdi0.v".
    protected String appendExtension(String outputName) {
        if (outputName.endsWith(".v") || outputName.endsWith(".vhd")) {
            return outputName;
        }
        else
            return outputName+getHDLExtension();
    }

    // Any language other than the two handled here yields null. Switching on a null language
    // throws NullPointerException.
    protected String getHDLExtension() {
        //Obtain flow extension file type
        switch(language)
        {
        case VERILOG:
            return ".v";
        case VHDL:
            return ".vhd";
        default:
            return null;
        }
    }

    /**
     * This takes the module parameters and writes the HDL
     * @param outputName Name of top level HDL file
     */
    public void generateHDL(String outputName, IMessageLogger logger, IQuartusSynthLink reporter)
    {
	    // The toolbench options already end with the variation file name and the project folder,
	    // so the greybox and device-family arguments come after them.
	    List<String> lArgs = getIPTBRuntimeArguments(outputName);

        Collection<Generator> generators = new Vector<Generator>();
	    // cmd should contain all parameters required to launch ipbu.
	    lArgs.add("-greybox.gb_enabled:"+ (genGreybox==true?"1":"0") );
	    // Needs setDeviceFamily to have run, because family is dereferenced here before anything
	    // is logged.
	    lArgs.add("-devicefamily" + ":" + family.getDeviceFamily());

	    String moduleName = getIModule().getName();


	    Message info = Message.create(EMessageID.GenerationRelated);

        if( logger != null ) {
            info.setLevel(EMessageLevel.Info);
            info.setProblemDescription("Preparing to Generate HDL...");
            logger.receiveMessage(info);
        }

        try {
            // The list always holds several entries, so toArray allocates a new array of exactly
            // the list's length rather than using the one-element array passed in.
            String args[] = lArgs.toArray(new String[1]);
            Thread waitingThread = new WaitingThread(args, logger);
            // Only this run's terminate may set a passing code, so a launch that fails can't
            // reuse an earlier run's.
            iIPTBExitCode = 0;

            // start followed by join blocks the caller until run returns. That happens after
            // terminate's notifyAll, after an interrupt, or after the toolbench call throws.
            waitingThread.start();
            waitingThread.join();

        }
        catch( InterruptedException e ) {
            // Both exceptions are ignored. A run that ends without terminate leaves the exit code
            // at 0, which the check below reports as failure.
            ;
        }
        catch( Exception e ) {
            ;
        }

	    // Failure is logged only when a logger was supplied. The advisor file below is generated
	    // in either case.
	    if ((logger != null) && (iIPTBExitCode != IPTB_GENERATION_PASS_EXITCODE) ) {
	        info.setLevel(EMessageLevel.Error);
	        info.setProblemDescription( moduleName + ": HDL Generation Failed" );
	        logger.receiveMessage(info);
	    }

        // Each generator's exception is printed and the loop moves on, so one failing generator
        // does not stop the others.
        generators.add(new IpAdvisorFileGenerator(outputName));
        Iterator<Generator> i = generators.iterator();
        while(i.hasNext())
        {
            Generator g = i.next();
            try
            {
                g.generate(outputDir);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // Builds the arguments in a fixed order: parameter values, generator switch, optional root and
    // project, lib and flow directories, wizard name, fixed switches, file-type switches,
    // variation file name, and the project folder last. For example, outputDir "/out", outputName
    // "sdi0" and VHDL give a final argument of "/out/sdi0.vhd" where the separator is "/".
    protected List<String> getIPTBRuntimeArguments(String outputName)
    {
    	String corename = getIModule().getElementClass().getName().toLowerCase();
   	String iptbdir = getCoreInstallationPath();
   	String iptbVer = getIPTBVersion();

    	List<String> lArgs = new LinkedList<String>(); // cmd should contain all parameters required to launch ipbu.
	StringBuffer projectFolder = new StringBuffer( outputDir + File.separator + outputName );

	// Same extension rule as appendExtension, applied to the folder path.
	if( !outputName.endsWith(".v") && !outputName.endsWith(".vhd") )
	    projectFolder.append(getHDLExtension());

	addPluginsParameters(lArgs, outputName);
    	lArgs.add("-iptb_generator"+ ":" + "1");
	// The root and project options are added only after setQuartusRootdir or setQuartusProject has
	// supplied a file.
	if (fQuartusRootDir!=null)
	    lArgs.add("-quartus_rootdir"+ ":" + fQuartusRootDir );

	if (fQuartusProject!=null)
	{
	    // The project file is split into its parent directory and its name, which are passed as
	    // two separate arguments.
	    String projectPath = fQuartusProject.getParent();
	    String projectName = fQuartusProject.getName();
	    lArgs.add("-projectpath"+ ":" + projectPath );
	    lArgs.add("-projectname"+ ":" + projectName );
	}

	lArgs.add("-lib_dir"+ ":" + getCoreLibDir());
    	// For example, install path "/x" and version "v1.3.0" give
    	// "-flow_dir:/x/common/ip_toolbench/v1.3.0/bin". A null path or version would appear as
    	// the text "null".
    	lArgs.add("-flow_dir"+ ":" + iptbdir  + "/common/ip_toolbench/" + iptbVer + "/bin");
    	lArgs.add("-wizard"+ ":" + corename);
    	lArgs.add("-no_lib");
    	lArgs.add("-silent");
    	lArgs.add("-limitfiles");

        // Each selected file kind adds one switch. Kinds not listed here add nothing, and
        // duplicates in the collection add repeated switches.
        if (selectedFiles!=null)
        for( IModuleGenerateFromIPTB.EIPTBFileType file : selectedFiles) {
            if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.BLACKBOX))
                lArgs.add("-blackbox");
            else if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.REPORT))
                lArgs.add("-report");
            else if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.SYMBOL))
                lArgs.add("-symbol");
            else if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.COMPONENT))
                lArgs.add("-component");
        }

        appendVariationFileName( lArgs, outputName );
    	lArgs.add(projectFolder.toString());

	return lArgs;



    }

    // The location of this class's code source is URL-decoded as UTF-8 and stripped of "file:".
    // For a jar, the method returns the jar's grandparent directory, so "/a/b/c/sdi.jar" gives
    // "/a/b". It returns null if that jar path does not exist or decoding fails. Outside a jar, it
    // returns a fixed path chosen by operating system.
    protected String getCoreLibDir()
    {
    	String strMyLocation = null;
	try {
	    strMyLocation = URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getFile().toString(),"UTF-8");
	} catch( UnsupportedEncodingException e ) {
	    e.printStackTrace();
	    return null;
	}
	// replace removes every occurrence of "file:", not only a leading one.
	strMyLocation = strMyLocation.replace("file:","");

	// Any path containing ".jar" after its first character is treated as a jar, even when the text
	// belongs to a directory name.
	if(strMyLocation.indexOf(".jar") > 0) {
	    File myLocation = new File( strMyLocation );
	    if( !myLocation.exists() )
		return null;

	    File fCoreLibIPToolBench = new File( myLocation.getParent() );
	    return  fCoreLibIPToolBench.getParent();

	} else {
	    String megacoreRoot = null;
	    // The OS name is lowercased first. Names starting with "linux" or "sunos" take the first
	    // path, and every other OS takes the second.
	    String os = System.getProperty("os.name").toLowerCase();
	    if (os.startsWith("linux") || os.startsWith("sunos"))
	    {
		megacoreRoot = "/tools/megacore/7.2/latest-linux/linux";
	    }
	    else
	    {
		megacoreRoot = "c:/altera/72/ip";
	    }

	    return megacoreRoot;
	}
    }


    protected void appendVariationFileName( List<String> args, String outputName )
    {
	// getVariationName returns its argument unchanged here, so the result equals
	// appendExtension(outputName). Both methods are protected and can be overridden.
	outputName = getVariationName(outputName);
	outputName = appendExtension(outputName);
	args.add(outputName);
    }


    protected String getVariationName( String outputName ) {
	return outputName;
    }

    protected String getInstanceName( String outputName ) {
	return outputName;
    }

    protected boolean isGenSimulationModel() {
	return genSimulationModel;
    }

    // When no simulation language has been given, or null was passed to setSimulationOutput, the
    // generation language is used.
    protected IModuleGenerateHDL.HDLLanguage getSimulationLanguage() {
        if (simulationLanguage == null)
            return language;
    	return simulationLanguage;
    }

    protected void addPluginsParameters(List<String> args, String outputName)
    {
	// Adds one "-parameterization.<name>:<value>" argument per descriptor, in the collection's
	// order, with the value text taken from getValueString. For example, the descriptor named
	// num_channels yields an argument starting "-parameterization.num_channels:".
	Collection<IParameterDescriptor> paramDescs = getIModule().getParameterDescriptors();
	for( IParameterDescriptor mypd : paramDescs )
	    args.add("-parameterization" + "." + mypd.getName() + ":" + getIModule().getValueString(mypd.getName()));

	args.add("-simgen_enable.language"+ ":" + getSimulationLanguage());
	// The simulation switch is passed as "1" or "0", and the language above is passed through its
	// toString.
	args.add("-simgen_enable.enabled"+ ":" + (isGenSimulationModel()==true?"1":"0") );

    }

    // Inner thread that runs the toolbench and acts as its controller and message sink. terminate
    // stores the exit code in the enclosing module's iIPTBExitCode and wakes run.
    class WaitingThread extends Thread implements IPToolbenchController, IPToolbenchGenerationMsg {
	String args[];
	IPToolbench iptb;
	private IMessageLogger logger;

	public WaitingThread(String lArgs[], IMessageLogger logger){
	    args = lArgs;
	    this.logger = logger;
	}

	/**
	 * The exit code is written before the synchronized notifyAll, so run sees it after its wait
	 * returns, and generateHDL sees it through join.
	 */
	public void terminate( int exitCode ) {
	    try {
                iIPTBExitCode = exitCode;
		synchronized( this ) {
		    notifyAll();
		}
	    } catch( Exception e ) {
		System.err.println( e.getMessage() );
	    }
	}

	public void run() {
	    try {
		// iptb_service_main gets this thread as its controller; run then waits on this object's
		// monitor until terminate calls notifyAll. The call is made holding the monitor, so a
		// toolbench that ends at once can't notify before wait is reached.
		synchronized( this ) {
		    iptb = IPToolbench.iptb_service_main(args,this);
		    wait();
		}
	    } catch( InterruptedException e ) {
		// An interrupt ends the wait without an exit code, so generateHDL finds 0 and logs a
		// failure.
		System.out.println("I have been interrupted");
	    } catch( Exception e ) {
		System.out.println("RUNTIME EXCEPTION : " + e.toString());
                e.printStackTrace(System.out);
	    }
	}

	/**
	 * Each toolbench message is forwarded as an Info generation message prefixed with the module
	 * name, for example "sdi0: <text>".
	 */
	public void receiveGenerateTimeMessages(String arg0) {
            Message info = Message.create(EMessageID.GenerationRelated);
            info.setLevel(EMessageLevel.Info);
            info.setProblemDescription(getIModule().getName() + ": " +arg0);
            logger.receiveMessage(info);
	}

    }

    // From a jar, goes four directory levels up, so "/a/b/c/d/e.jar" gives "/a". It returns null
    // when that path does not exist or decoding fails. Outside a jar, it returns the MEGACORE_ROOT
    // environment variable, which is null when unset.
    protected String getCoreInstallationPath()
    {
	String strMyLocation = null;

	try
	{
	    strMyLocation = URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getFile().toString(), "UTF-8");
	} catch (UnsupportedEncodingException e)
	{	    e.printStackTrace();
	    return null;
	}
	strMyLocation = strMyLocation.replace("file:", "");
	if (strMyLocation.indexOf(".jar") > 0)
	{	    File myLocation = new File(strMyLocation);
	    if (!myLocation.exists())
		return null;

	    File fCoreLibIPToolBench = new File(myLocation.getParent());
	    File fCoreLib = new File(fCoreLibIPToolBench.getParent());
	    File fCore = new File(fCoreLib.getParent());
	    return fCore.getParent();
	} else
	{	    return System.getenv("MEGACORE_ROOT");
	}
    }

    protected String getIPTBVersion()
    {
	// Returns null when the toolbench class cannot be found on this class's loader.
	URL iptbURL = getClass().getClassLoader().getResource("altera/ipbu/launcher/IPToolbench.class");
	if (iptbURL == null)
	    return null;

	String strIPTBLocation = iptbURL.getFile();
	// strIPTBLocation
	// jar:file:/c:/altera/pli/7.0/uniphy/common/ip_toolbench/v12.6.1.0.0/bin/ip_toolbench.jar!/altera/ipbu/launcher/IPToolbench.class
	strIPTBLocation = strIPTBLocation.replace("jar:file:/", "");
	// strIPTBLocation(from File)
	// /c:/altera/pli/7.0/uniphy/common/ip_toolbench/v12.6.1.0.0/bin/ip_toolbench.jar!/altera/ipbu/launcher/IPToolbench.class
	Pattern pattern = Pattern.compile(".*common[\\\\\\/]ip_toolbench[\\\\\\/](v[\\d\\.]*)[\\\\\\/].*");
	// The pattern starts and ends with ".*", so any prefix before the common/ip_toolbench segment
	// and any suffix after the version are accepted. Either slash counts as a separator. For
	// example, ".../common/ip_toolbench/v2.0/bin/..." yields "v2.0".
	Matcher matcher = pattern.matcher(strIPTBLocation);

	if (matcher.matches())
	{
	    return matcher.group(1);
	}
	// Used whenever the class was found but its path does not contain the expected version
	// segment.
	return "v1.3.0";
    }

    public void setSimulationOutput(boolean genModel, IModuleGenerateHDL.HDLLanguage language) {
        genSimulationModel = genModel;
        simulationLanguage = language;
    }


    public void setQuartusProject(File project)
    {
	fQuartusProject = project;
    }

    public void setQuartusRootdir(File rootDir)
    {
	fQuartusRootDir = rootDir;
    }


    public void setFilesToSkipGeneration( Collection<String> selectedFiles ) {
    }

    // The collection is kept as given and read later by getIPTBRuntimeArguments. Null means no
    // file-type switches are added.
    public void setFilesToGenerate( Collection<IModuleGenerateFromIPTB.EIPTBFileType> selectedFiles ) {
        this.selectedFiles = selectedFiles;
    }

    public boolean cancelGeneration() {
	return true;
    }


    // Parameter lookups and names in the generation code go through this method instead of using
    // this directly.
    protected IModule getIModule() { return this; }




   // System Integrity Stuff
    public Collection<IElement> getDependencies(IModule parent)
    {
        // A parent without the IModuleSystem extension causes an explicit NullPointerException.
        // Otherwise the method returns a new empty list.
        IModuleSystem system;
        if (parent.hasExtension(IModuleSystem.class))
        {
            system = parent.getExtension(IModuleSystem.class);
        }
        else
        {
            throw new NullPointerException();
        }

        List<IElement> connectedElements = new ArrayList<IElement>();
        Collection<IConnection> connections = system.getConnections();
        // connections are walked but no dependent elements are collected
        for (IConnection connection : connections)
        {
        }

        return connectedElements;
    }
    public boolean validateWithParent(Collection<IElement> validatedElements, IMessageLogger logger)
    {
        return true;
    }

    // Stores the family for validation and generation, then mirrors it into devicefamily through
    // setDevicefamily, which fires a change event. A family matching none of the eleven cases
    // leaves devicefamily unchanged. A null argument throws at the first check.
    public void setDeviceFamily(IDeviceFamily family)
    {
        this.family = family;
	if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX))
	{
	    setDevicefamily("Stratix GX");
	}
	else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX))
	{
	    setDevicefamily("Stratix II GX");
	}
	else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIX))
	{
	    setDevicefamily("Stratix");
	}
	else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXII))
	{
	    setDevicefamily("Stratix II");
	}
        else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIII))
	{
	    setDevicefamily("Stratix III");
	}
       else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV))
	{
	    setDevicefamily("Stratix IV");
	}
	else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONE))
	{
	    setDevicefamily("Cyclone");
	}
	else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEII))
	{
	    setDevicefamily("Cyclone II");
	}
	else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEIII))
	{
	    setDevicefamily("Cyclone III");
	}
        else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE))
	{
	    setDevicefamily("Arria GX");
	}
        else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII))
	{
	    setDevicefamily("Arria II GX");
	}

    }


    // Fills portMap with every port the module can expose, keyed by name and created without
    // widths. Most ports have role Wire.EXPORT and end up on the wire point. Nine use Atlantic
    // DATA or VALID roles or "clk" and are routed by direction.
    private void initPorts()
    {
        portMap.put("rst", Port.create("rst", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("sdi_tx", Port.create("sdi_tx", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("sdi_rx", Port.create("sdi_rx", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_protocol_hd_sdn", Port.create("rx_protocol_hd_sdn", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_protocol_locked", Port.create("rx_protocol_locked", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_protocol_rst", Port.create("rx_protocol_rst", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("select_tx_pattern", Port.create("select_tx_pattern", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_pattern_std", Port.create("tx_pattern_std", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("enable_tx_pattern", Port.create("enable_tx_pattern", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_std_select_hd_sdn", Port.create("tx_std_select_hd_sdn", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_std", Port.create("tx_std", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_std_flag_hd_sdn", Port.create("rx_std_flag_hd_sdn", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_std", Port.create("rx_std", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("enable_3g_search", Port.create("enable_3g_search", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("enable_hd_search", Port.create("enable_hd_search", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("enable_sd_search", Port.create("enable_sd_search", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("en_sync_switch", Port.create("en_sync_switch", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("sdi_start_reconfig", Port.create("sdi_start_reconfig", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("sdi_reconfig_done", Port.create("sdi_reconfig_done", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("sdi_reconfig_clk", Port.create("sdi_reconfig_clk", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("sdi_reconfig_togxb", Port.create("sdi_reconfig_togxb", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("sdi_reconfig_fromgxb", Port.create("sdi_reconfig_fromgxb", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("sdi_gxb_powerdown", Port.create("sdi_gxb_powerdown", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_ln", Port.create("tx_ln", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_trs", Port.create("tx_trs", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_F", Port.create("rx_F", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_V", Port.create("rx_V", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_H", Port.create("rx_H", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_AP", Port.create("rx_AP", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_ln", Port.create("rx_ln", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("crc_error_y", Port.create("crc_error_y", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("crc_error_c", Port.create("crc_error_c", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("enable_ln", Port.create("enable_ln", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("enable_crc", Port.create("enable_crc", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_anc_data", Port.create("rx_anc_data", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_anc_valid", Port.create("rx_anc_valid", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_anc_error", Port.create("rx_anc_error", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_status", Port.create("rx_status", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("tx_status", Port.create("tx_status", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("gxb2_cal_clk", Port.create("gxb2_cal_clk", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_27_refclk", Port.create("rx_27_refclk", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_serial_refclk", Port.create("rx_serial_refclk", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_sd_oversample_clk_in", Port.create("rx_sd_oversample_clk_in", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_sd_oversample_clk_out", Port.create("rx_sd_oversample_clk_out", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("tx_27_refclk", Port.create("tx_27_refclk", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_pclk_out", Port.create("tx_pclk_out", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("tx_serial_refclk", Port.create("tx_serial_refclk", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_sd_oversample_clk_out", Port.create("tx_sd_oversample_clk_out", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("gxb_tx_clkout", Port.create("gxb_tx_clkout", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_sd_refclk_337", Port.create("rx_sd_refclk_337", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_sd_refclk_337_90deg", Port.create("rx_sd_refclk_337_90deg", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_sd_refclk_135", Port.create("rx_sd_refclk_135", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("tx_sd_refclk_270", Port.create("tx_sd_refclk_270", Wire.EXPORT, IPort.Direction.Input));


        // When the mapper keeps them, the five inputs in this group go to aSink and the four
        // outputs go to aSource. Their widths then decide each point's bits per symbol.
        portMap.put("txdata", Port.create("txdata", Atlantic.PortType.DATA.toString(), IPort.Direction.Input));
        portMap.put("rx_protocol_in", Port.create("rx_protocol_in", Atlantic.PortType.DATA.toString(),IPort.Direction.Input));
        portMap.put("rx_protocol_clk", Port.create("rx_protocol_clk","clk", IPort.Direction.Input));
        portMap.put("rx_protocol_valid", Port.create("rx_protocol_valid",Atlantic.PortType.VALID.toString(), IPort.Direction.Input));
        portMap.put("rxdata", Port.create("rxdata",Atlantic.PortType.DATA.toString(), IPort.Direction.Output));
        portMap.put("tx_protocol_out", Port.create("tx_protocol_out",Atlantic.PortType.DATA.toString(), IPort.Direction.Output));
        portMap.put("rx_data_valid_out", Port.create("rx_data_valid_out",Atlantic.PortType.VALID.toString(), IPort.Direction.Output));
        portMap.put("rx_clk", Port.create("rx_clk","clk", IPort.Direction.Output));
        portMap.put("tx_pclk", Port.create("tx_pclk","clk", IPort.Direction.Input));

        // The last six ports again use the export role, so they join the wire point along with the
        // first group.
        portMap.put("trs_loose_lock", Port.create("trs_loose_lock", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_xcvr_trs_lock", Port.create("rx_xcvr_trs_lock", Wire.EXPORT, IPort.Direction.Input));
        portMap.put("rx_xyz", Port.create("rx_xyz", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("xyz_valid", Port.create("xyz_valid", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_eav", Port.create("rx_eav", Wire.EXPORT, IPort.Direction.Output));
        portMap.put("rx_trs", Port.create("rx_trs", Wire.EXPORT, IPort.Direction.Output));



    }



    // Declared here but read by generateHDL, which passes it as "1" or "0". It is false until
    // enableGreybox is called.
    private boolean genGreybox	= false;
    public void	enableGreybox(boolean genGreybox)
    {
	this.genGreybox = genGreybox;
    }
}
