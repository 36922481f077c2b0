/*
 * Holds the fixed strings of a four-page SDI setup wizard, one per enum constant: page headings,
 * group labels, option captions, the parameter names and option values those captions go with,
 * long explanatory paragraphs and status messages. Each constant carries a single string that is
 * passed to the constructor and returned by toString. Code that prints or concatenates a constant
 * therefore gets that text, not the constant's name. The section comments split the constants by
 * wizard page. Within a group, a display caption usually sits directly beside its _PARAM name or
 * _VALUE string.
 */
package com.torrazo.megawizard.sdi;

enum SdiEnum
{
	
/** Page 1 GUI elements and parameters */
	
	PAGE1_HEADING("Protocol Options"),
	
	/**
	 * Group labels are numbered within each page, and the numbering need not be consecutive. Page
	 * 1 jumps from GROUP2 to GROUP5.
	 */
	PAGE1_GROUP1_LABEL("Device Selection"),
	DEVICE_FAMILY_LABEL("Currently selected device family"),
	/**
	 * A _PARAM constant holds a parameter name, while the _LABEL constant before it holds the
	 * caption shown for that parameter.
	 */
	DEVICE_FAMILY_PARAM("devicefamily"),
	
	PAGE1_GROUP2_LABEL("Video Standard"),
	VIDEO_LABEL1("SD-SDI (270Mbps)"),
	VIDEO_LABEL1_PARAM("sdparam"),
	VIDEO_LABEL2("HD-SDI (Supports 1.485 Gbps and 1.4835 Gbps)"),
	VIDEO_LABEL2_PARAM("hdparam"),
	VIDEO_LABEL3("HD-SDI 3G"),
	VIDEO_LABEL3_PARAM("threegparam"),
	VIDEO_LABEL4("HD-SDI dual-link"),
	VIDEO_LABEL4_PARAM("dlparam"),
	VIDEO_LABEL5("Triple standard"),
	VIDEO_LABEL5_PARAM("mrparam"),
	VIDEO_LABEL6("Dual standard"),
	VIDEO_LABEL6_PARAM("dsparam"),
	/**
	 * VIDEO_PARAM names one parameter shared by all the video choices. The _VALUE strings that
	 * follow pair by number with VIDEO_LABEL1 through VIDEO_LABEL5.
	 */
	VIDEO_PARAM("standard"),
	VIDEO_LABEL1_VALUE("SD"),
	VIDEO_LABEL2_VALUE("HD"),
	VIDEO_LABEL3_VALUE("3G"),
	VIDEO_LABEL4_VALUE("DL"),
	VIDEO_LABEL5_VALUE("MR"),
	
	PAGE1_GROUP5_LABEL("Interface Settings"),
	DIRECTION_LABEL1("Bidirectional"),
	DIRECTION_LABEL1_VALUE("duplex"),
	DIRECTION_LABEL2("Receiver"),
	DIRECTION_LABEL2_VALUE("rx"),
	DIRECTION_LABEL3("Transmitter"),
	DIRECTION_LABEL3_VALUE("tx"),
	DIRECTION_PARAM("direction"),
	
/** Page 2 GUI elements and parameters */
	
	PAGE2_HEADING("Clocking Options"),
	
	PAGE2_GROUP1_LABEL("Transmitter Clocking Options"),
	TX_CLOCK_LABEL1("Use 27 MHz reference clock and include oversampler PLL"),
	TX_CLOCK_LABEL1_VALUE("inc_pll"),
	TX_CLOCK_LABEL2("Use external reference clock"),
	TX_CLOCK_LABEL2_VALUE("no_pll"),
	TX_CLOCK_PARAM("tx_clk_option"),
	
	PAGE2_GROUP2_LABEL("Receiver Clocking Options"),
	RX_CLOCK_LABEL1("Use 27 MHz reference clock and include oversampler PLL"),
	/**
	 * Equal as text to TX_CLOCK_LABEL1_VALUE. The same holds for RX_CLOCK_LABEL2_VALUE and
	 * TX_CLOCK_LABEL2_VALUE. Such pairs can be told apart only by comparing the constants or their
	 * name(), never their toString() strings.
	 */
	RX_CLOCK_LABEL1_VALUE("inc_pll"),
	RX_CLOCK_LABEL2("Use external reference clock"),
	RX_CLOCK_LABEL2_VALUE("no_pll"),
	RX_CLOCK_PARAM("rx_clk_option"),
	
	PAGE2_GROUP3_LABEL("Reference Clock Performance"),
	/**
	 * The string embeds a br tag. It produces a line break only where the text is rendered as
	 * HTML; elsewhere the tag shows literally.
	 */
	REFERENCE_CLOCK_TEXT("When using an external reference clock, it must meet the<br>performance detailed in supplied SDI MegaCore function user guide."),
	
/** Page 3 GUI elements and parameters */
	
	PAGE3_HEADING("Reciever/Transmitter Options"),
	
	PAGE3_GROUP1_LABEL("Receiver Options"),
	CRC_LABEL("CRC error output"),
	CRC_PARAM("crc_flag"),
	SDI_SYNCH_LABEL("SDI synchronization output"),
	SDI_SYNCH_PARAM("fvh_flag"),
	
	PAGE3_GROUP2_LABEL("Transmitter Options"),
	TEST_PATTERN_LABEL("Include SDI colorbar generator"),
	TEST_PATTERN_PARAM("test_pattern"),
	OVERSAMPLE_LABEL("Two times oversample mode (HD transmit only)"),
	OVERSAMPLE_PARAM("os_mode"),
	
/** Page 4 GUI elements and parameters */
	
	PAGE4_HEADING("Transceiver Options"),
	
	PAGE4_GROUP1_LABEL("Transceiver and Protocol"),
	TRANSCEIVER_LABEL1("Generate transceiver and protocol blocks"),
	TRANSCEIVER_LABEL1_VALUE("tcvr_protocol"),
	TRANSCEIVER_LABEL2("Generate transceiver onlly"),
	TRANSCEIVER_LABEL2_VALUE("tcvr"),
	TRANSCEIVER_LABEL3("Generate protocol block only"),
	TRANSCEIVER_LABEL3_VALUE("protocol"),
	TRANSCEIVER_PARAM("tcvr_protocol_select"),
	
	PAGE4_GROUP2_LABEL("Transceiver Type"),
	SOFT_LOGIC_LABEL("Use soft logic for transceiver"),
	SOFT_LOGIC_PARAM("enable_soft_serdes"),
	
	PAGE4_GROUP3_LABEL("Device Behavior for Multiple Transceivers"),
	
// Stratix GX quad explanation
	
	BEHAVIOR_SIGX_TEXT1("In Stratix GX devices, the transmitters in a quad share a common reference"),
	/**
	 * Each family has five TEXT constants, and each holds one line of a single paragraph. They
	 * read correctly only when shown in TEXT1 to TEXT5 order.
	 */
	BEHAVIOR_SIGX_TEXT2("clock, which prevents them from operating independently."),
	BEHAVIOR_SIGX_TEXT3("Receivers in a quad share a common training clock, but have independent"),
	BEHAVIOR_SIGX_TEXT4("receiver PLLs. Because the same training clock is used for SD and HD SDI,"),
	BEHAVIOR_SIGX_TEXT5("receivers can accommodate the different standards within a single quad."),
	
// Stratix II GX quad explanation
	
	BEHAVIOR_SIIGX_TEXT1("Stratix II GX devices have two transmit PLLs per quad allowing each"),
	BEHAVIOR_SIIGX_TEXT2("transmitter to run at one of two independent rates."),
	/**
	 * TEXT3 to TEXT5 repeat the same three receiver sentences in every family block, so a wording
	 * change must be copied into each block.
	 */
	BEHAVIOR_SIIGX_TEXT3("Receivers in a quad share a common training clock, but have independent"),
	BEHAVIOR_SIIGX_TEXT4("receiver PLLs. Because the same training clock is used for SD and HD SDI,"),
	BEHAVIOR_SIIGX_TEXT5("receivers can accommodate the different standards within a single quad."),
	
// Stratix IV quad explanation
	
	BEHAVIOR_SIV_TEXT1("Stratix IV devices have two transmit PLLs per quad allowing each"),
	BEHAVIOR_SIV_TEXT2("transmitter to run at one of two independent rates."),
	BEHAVIOR_SIV_TEXT3("Receivers in a quad share a common training clock, but have independent"),
	BEHAVIOR_SIV_TEXT4("receiver PLLs. Because the same training clock is used for SD and HD SDI,"),
	BEHAVIOR_SIV_TEXT5("receivers can accommodate the different standards within a single quad."),
	
// Arria GX quad explanation
	
	BEHAVIOR_AGX_TEXT1("Arria GX devices have two transmit PLLs per quad allowing each"),
	BEHAVIOR_AGX_TEXT2("transmitter to run at one of two independent rates."),
	BEHAVIOR_AGX_TEXT3("Receivers in a quad share a common training clock, but have independent"),
	BEHAVIOR_AGX_TEXT4("receiver PLLs. Because the same training clock is used for SD and HD SDI,"),
	BEHAVIOR_AGX_TEXT5("receivers can accommodate the different standards within a single quad."),
	
// Arria II quad explanation
	
	BEHAVIOR_ARRIAII_TEXT1("Arria II GX devices have two transmit PLLs per quad allowing each"),
	BEHAVIOR_ARRIAII_TEXT2("transmitter to run at one of two independent rates."),
	BEHAVIOR_ARRIAII_TEXT3("Receivers in a quad share a common training clock, but have independent"),
	BEHAVIOR_ARRIAII_TEXT4("receiver PLLs. Because the same training clock is used for SD and HD SDI,"),
	BEHAVIOR_ARRIAII_TEXT5("receivers can accommodate the different standards within a single quad."),
	
/**
		GUI messages about the selected options
*/

	MSG_HD_SUPPORT("HD-SDI only supported by Stratix GX, Stratix II GX, Arria GX, Stratix IV and Arria II GX device families"),
	/**
	 * The MSG_ constants are complete sentences meant to be shown as messages, unlike the short
	 * captions above.
	 */
	MSG_SOFT_LOGIC("Soft logic transceiver is only available for SD-SDI"),
	
	MSG_OUTPUT_OPTIONS("Receiver Options only available for HD-SDI and multistandard receivers"),
	MSG_CLOCKING_OPTIONS("Clocking Options only available for SD-SDI and multistandard receivers"),
	MSG_3G_SUPPORT("3Gbps SDI is not supported by the Stratix GX family in this release"),
	
	MSG_SIII_SUPPORT(""),
	MSG_CIII_SUPPORT(""),
	
	MSG_SIV_SUPPORT("SDI Megacore function has preliminary support for Stratix IV devices"),
	MSG_SIV_GXB_SUPPORT("This configuration will require that the selected device has transceivers. See the SDI userguide for more information"),
	MSG_SIIGX_MULTIRATE("This selection requires the use of a DPRIO controller. See SDI userguide for more information"),
	/**
	 * Several families share this DPRIO wording word for word as separate constants, so editing
	 * one leaves the others unchanged.
	 */
	MSG_SIV_MULTIRATE("This selection requires the use of a DPRIO controller. See SDI userguide for more information"),
	MSG_SGX_MULTIRATE("Multistandard support for Stratix GX does not support HD-SDI 3G"),
	MSG_AGX_MULTIRATE("This selection requires the use of a DPRIO controller. See SDI userguide for more information"),
	
// 	GUI messages specific to the Arria II GX family
	
	MSG_ARRIAII_SUPPORT("SDI Megacore function has preliminary support for Arria II GX devices"),
	MSG_ARRIAII_GXB_SUPPORT("This configuration will require that the selected device has transceivers. See the SDI userguide for more information"),
	/**
	 * The semicolon ends the constant list. A new constant must go before it, with a comma after
	 * the previous one.
	 */
	MSG_ARRIAII_MULTIRATE("This selection requires the use of a DPRIO controller. See SDI userguide for more information");
	
	//	Enumerated variable "text" needed to extract value of "toString"
	
	private String text;
	
	/**
	 * Enum constructors are implicitly private. This one runs once per constant when the enum
	 * class is initialized, so text is fixed from then on.
	 */
	SdiEnum( String sdiEnum ) 
	{
       text = sdiEnum;
	}
	
	@Override
	public String toString() 
	{
       // Returns the stored text. Because of this, valueOf, which matches the constant name,
       // cannot turn a text like "standard" back into VIDEO_PARAM.
       return text;
	}
}
