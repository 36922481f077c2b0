/*
 * Writes a pin planner (.ppf) XML file for an SDI core from the netlist's parameterization
 * namespace. plugin_start and plugin_initialize each call triggerNotification, which hands every
 * namespace to generatePPF, and only the namespace whose ID is "parameterization" produces output.
 * generatePPF reads the core's parameters and decides for each clock and serial pin whether it
 * applies, holding an empty string for a dropped pin. It then writes the remaining pins into
 * <netlist top>.ppf in the project directory. plugin_prepare registers that same file name as a
 * generate-time file.
 */
package altera.ipbu.sdi_test;

import altera.ipbu.flowbase.StaticValues;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

public class SdiPpfPlugin extends BasePluginWorkerObject {
	
	protected Vector m_perlLibs = new Vector();
	/**
	 * plugin_stop destroys this process when it is non-null.
	 */
	protected Process m_perlProcess = null;
	
	/**
	 * Any exception inside the parameterization branch, such as a missing parameter or a failed
	 * write, is caught and printed. The caller sees nothing, even though the method declares
	 * throws Exception.
	 */
	protected void generatePPF(NetlistPrivateInterface netlist) throws Exception {
		// This function will generate the ppf by using the information from the parameterization namespace
		if(netlist.getID().equals("parameterization")) {
			System.out.println("PPF: namespaces is parameterization");
			try
			{
				// The returned jar object is not kept, and the file is written to the project
				// directory.
				APP_RESOURCE().getJarFileObject(FLOW_MANAGER().getCoreDirectory() + "/" + FLOW_MANAGER().getCoreName() + ".jar"); 
				File projectDir = new File(FLOW_MANAGER().getProjectDirectory());

				// Read parameters from netlist
				String devicefamily = netlist.getStringValue("devicefamily");
				String standard = netlist.getStringValue("standard");
				int num_channels = netlist.getIntegerValue("num_channels");
				String tcvr_protocol_select = netlist.getStringValue("tcvr_protocol_select");
				boolean enable_soft_serdes = netlist.getBooleanValue("enable_soft_serdes");
				String direction = netlist.getStringValue("direction");
				String tx_clk_option = netlist.getStringValue("tx_clk_option");
				String rx_clk_option = netlist.getStringValue("rx_clk_option");
				boolean crc_flag = netlist.getBooleanValue("crc_flag");
				boolean fvh_flag = netlist.getBooleanValue("fvh_flag");
				boolean test_pattern = netlist.getBooleanValue("test_pattern");
				boolean os_mode = netlist.getBooleanValue("os_mode");			

				// Summary of the configuration for debugging
				String temp_debug = devicefamily + " " + standard + " " + tcvr_protocol_select + " " +
					direction + " Tx=" + tx_clk_option + " Rx=" + rx_clk_option;
				// Each enabled flag appends one tag to the debug line; for example soft serdes
				// plus CRC adds " soft CRC".
				if( enable_soft_serdes ) {
					temp_debug = temp_debug + " " + "soft";
				}
				if( crc_flag ) {
					temp_debug = temp_debug + " " + "CRC";
				}
				if( fvh_flag ) {
					temp_debug = temp_debug + " " + "FVH";
				}
				if( test_pattern ) {
					temp_debug = temp_debug + " " + "Test";
				}
				if( os_mode ) {
					temp_debug = temp_debug + " " + "2x";
				}
				System.out.println("Creating PPF based on " + temp_debug);

            // Generate pins
				// Clocks
				// ppf params
				String ppf_gxb2_cal_clk = "";
				// The calibration clock is emitted only for Stratix II GX with hard transceivers;
				// the family name is compared without regard to case.
				if( devicefamily.equalsIgnoreCase("Stratix II GX")
					&& !enable_soft_serdes ) {
					ppf_gxb2_cal_clk = "<pin name=\"gxb2_cal_clk\" direction=\"input\" " +
						"scope=\"external\" source=\"clock\" description=\"Calibration clock for Stratix II GX transceivers\" />";
				}
				String ppf_rx_27_refclk = "<pin name=\"rx_27_refclk\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"27MHz reference clock\" />";
				// Dropped for HD, 3G and DL, for a Tx direction, for protocol-only builds, and for
				// SD or MR unless rx_clk_option is inc_pll. For example, SD with direction Rx and
				// inc_pll makes every clause false, so the pin is kept.
				if( standard.equals("HD") || standard.equals("3G") || standard.equals("DL")
					|| direction.equals("Tx") 
					|| tcvr_protocol_select.equals("protocol") 
					|| 
					((standard.equals("SD") || standard.equals("MR"))
					 && !rx_clk_option.equals("inc_pll") ) ) {
					ppf_rx_27_refclk = "";
				}
				String ppf_rx_serial_refclk = "<pin name=\"rx_serial_refclk\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"HD-mode training clock\" />";
				// Dropped for SD, for a Tx direction and for protocol-only builds. MR loses it
				// only when it uses inc_pll with hard transceivers, so an HD receiver keeps it,
				// and so does an MR receiver with inc_pll and soft serdes.
				if( standard.equals("SD")
					|| direction.equals("Tx") 
					|| tcvr_protocol_select.equals("protocol") 
					|| 
					(standard.equals("MR")
					 && rx_clk_option.equals("inc_pll") 
					 && !enable_soft_serdes ) ) {
					ppf_rx_serial_refclk = "";
				}
				String ppf_tx_27_refclk = "<pin name=\"tx_27_refclk\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"27MHz reference clock\" />";
				// Same conditions as rx_27_refclk on the transmit side: an Rx-only direction drops
				// it, and tx_clk_option decides it.
				if( standard.equals("HD") || standard.equals("3G") || standard.equals("DL")
					|| direction.equals("Rx") 
					|| tcvr_protocol_select.equals("protocol") 
					|| 
					((standard.equals("SD") || standard.equals("MR"))
					 && !tx_clk_option.equals("inc_pll") ) ) {
					ppf_tx_27_refclk = "";
				}
				String ppf_tx_pclk = "<pin name=\"tx_pclk\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"Transmitter parallel clock input\" />";
				// tx_pclk is kept for every direction except Rx, whatever the standard or protocol
				// setting.
				if( direction.equals("Rx") ) {
					ppf_tx_pclk = "";
				}
				String ppf_tx_serial_refclk = "<pin name=\"tx_serial_refclk\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"Transceiver reference clock\" />";
				// The SD clause reduces to inc_pll or soft serdes. So SD keeps this pin only with
				// hard transceivers and a tx_clk_option other than inc_pll, and MR keeps it only
				// with hard transceivers.
				if( direction.equals("Rx") 
					|| tcvr_protocol_select.equals("protocol") 
					||
					(standard.equals("SD")
					 && ( tx_clk_option.equals("inc_pll") 
					 	|| (!tx_clk_option.equals("inc_pll") && enable_soft_serdes ) ) )
					||
					(standard.equals("MR")
					 && enable_soft_serdes ) ) {
					ppf_tx_serial_refclk = "";
				}
				String ppf_rx_sd_refclk_337 = "<pin name=\"rx_sd_refclk_337\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"Soft transceiver 337.5MHz sampling clock\" />";
				String ppf_rx_sd_refclk_337_90deg = "<pin name=\"rx_sd_refclk_337_90deg\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"Soft transceiver 337.5MHz sampling clock with 90-degree phase shift\" />";
				String ppf_rx_sd_refclk_135 = "<pin name=\"rx_sd_refclk_135\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"Soft transceiver 135MHz parallel clock\" />";
				// The three soft-transceiver receive clocks are kept or dropped together. The last
				// clause reduces to inc_pll or hard transceivers, and MR is dropped by the first
				// line. Among the named standards, only SD keeps them, and only with a direction
				// other than Tx, a build that is not protocol-only, an rx_clk_option other than
				// inc_pll and soft serdes enabled.
				if( standard.equals("HD") || standard.equals("3G") || standard.equals("DL")
					|| standard.equals("MR")
					|| direction.equals("Tx") 
					|| tcvr_protocol_select.equals("protocol") 
					|| 
					((standard.equals("SD") || standard.equals("MR"))
					 && ( rx_clk_option.equals("inc_pll") 
					 	|| (!rx_clk_option.equals("inc_pll") && !enable_soft_serdes ) ) ) ) {
					ppf_rx_sd_refclk_337 = "";
					ppf_rx_sd_refclk_337_90deg = "";
					ppf_rx_sd_refclk_135 = "";
				}
				String ppf_tx_sd_refclk_270 = "<pin name=\"tx_sd_refclk_270\" direction=\"input\" " +
					"scope=\"external\" source=\"clock\" description=\"Soft transceiver 270MHz transmitter clock\" />";
				// This is the transmit-side twin of the rule above. Among the named standards,
				// only SD keeps this clock, and only with a direction other than Rx, a build that
				// is not protocol-only, a tx_clk_option other than inc_pll and soft serdes
				// enabled.
				if( standard.equals("HD") || standard.equals("3G") || standard.equals("DL")
					|| standard.equals("MR")
					|| direction.equals("Rx") 
					|| tcvr_protocol_select.equals("protocol") 
					|| 
					((standard.equals("SD") || standard.equals("MR"))
					 && ( tx_clk_option.equals("inc_pll") 
					 	|| (!tx_clk_option.equals("inc_pll") && !enable_soft_serdes ) ) ) ) {
					ppf_tx_sd_refclk_270 = "";
				}

				// The serial output pins start empty. They stay empty for an Rx direction, for
				// protocol-only builds, and for any num_channels other than 1 or 2.
				String ppf_sdi_tx = "";
				String ppf_sdi_tx1 = "";
				String ppf_sdi_tx2 = "";
				if( !direction.equals("Rx") 
				 	&& !tcvr_protocol_select.equals("protocol")) {
						// One channel gives a scalar sdi_tx pin. Two channels give an sdi_tx[1..0]
						// bus declaration, followed by entries that name bit 1 and then bit 0.
						if( num_channels == 1 ) {
							ppf_sdi_tx = "<pin name=\"sdi_tx\" direction=\"output\" " +
								"scope=\"external\" source=\"logic\" description=\"SDI serial output\" />";
						} else if( num_channels == 2 ) {
							ppf_sdi_tx = "<pin name=\"sdi_tx[1..0]\" direction=\"output\" " +
								"scope=\"external\" source=\"logic\" description=\"SDI serial output\" />";
							ppf_sdi_tx1 = "<pin name=\"sdi_tx[1]\" />";
							ppf_sdi_tx2 = "<pin name=\"sdi_tx[0]\" />";
						}
				}

				// The receive pins mirror the transmit ones: they are skipped for a Tx direction
				// or a protocol-only build, and are scalar for one channel or a bus plus per-bit
				// entries for two.
				String ppf_sdi_rx = "";
				String ppf_sdi_rx1 = "";
				String ppf_sdi_rx2 = "";
				if( !direction.equals("Tx") 
				 	&& !tcvr_protocol_select.equals("protocol")) {
						if( num_channels == 1 ) {
							ppf_sdi_rx = "<pin name=\"sdi_rx\" direction=\"input\" " +
								"scope=\"external\" source=\"logic\" description=\"SDI serial input\" />";
						} else if( num_channels == 2 ) {
							ppf_sdi_rx = "<pin name=\"sdi_rx[1..0]\" direction=\"input\" " +
								"scope=\"external\" source=\"logic\" description=\"SDI serial input\" />";
							ppf_sdi_rx1 = "<pin name=\"sdi_rx[1]\" />";
							ppf_sdi_rx2 = "<pin name=\"sdi_rx[0]\" />";
						}
				}

            // Write the pin planner file, overwriting any existing one
            FileWriter lineWriter = new FileWriter(
                    new File(projectDir.getAbsolutePath(), FLOW_MANAGER().getNetlistTop() + ".ppf"), false);
				// All pins go into a single global element in a fixed order: clocks, then transmit
				// serial pins, then receive serial pins. Each pin line is indented two spaces and
				// ended with StaticValues.NL.
				lineWriter.write( "<pinplan specifies=\"external_ports\" >" + StaticValues.NL );
				lineWriter.write( " <global>" + StaticValues.NL );
				// An empty string marks a pin that does not apply to this configuration, so
				// nothing is written for it.
				if( !ppf_gxb2_cal_clk.equals("") ) {
					lineWriter.write( "  " + ppf_gxb2_cal_clk + StaticValues.NL );
				}
				if( !ppf_rx_27_refclk.equals("") ) {
					lineWriter.write( "  " + ppf_rx_27_refclk + StaticValues.NL );
				}
				if( !ppf_rx_serial_refclk.equals("") ) {
					lineWriter.write( "  " + ppf_rx_serial_refclk + StaticValues.NL );
				}
				if( !ppf_tx_27_refclk.equals("") ) {
					lineWriter.write( "  " + ppf_tx_27_refclk + StaticValues.NL );
				}
				if( !ppf_tx_pclk.equals("") ) {
					lineWriter.write( "  " + ppf_tx_pclk + StaticValues.NL );
				}
				if( !ppf_tx_serial_refclk.equals("") ) {
					lineWriter.write( "  " + ppf_tx_serial_refclk + StaticValues.NL );
				}
				if( !ppf_rx_sd_refclk_337.equals("") ) {
					lineWriter.write( "  " + ppf_rx_sd_refclk_337 + StaticValues.NL );
				}
				if( !ppf_rx_sd_refclk_337_90deg.equals("") ) {
					lineWriter.write( "  " + ppf_rx_sd_refclk_337_90deg + StaticValues.NL );
				}
				if( !ppf_rx_sd_refclk_135.equals("") ) {
					lineWriter.write( "  " + ppf_rx_sd_refclk_135 + StaticValues.NL );
				}
				if( !ppf_tx_sd_refclk_270.equals("") ) {
					lineWriter.write( "  " + ppf_tx_sd_refclk_270 + StaticValues.NL );
				}
				if( !ppf_sdi_tx.equals("") ) {
					lineWriter.write( "  " + ppf_sdi_tx + StaticValues.NL );
				}
				if( !ppf_sdi_tx1.equals("") ) {
					lineWriter.write( "  " + ppf_sdi_tx1 + StaticValues.NL );
				}
				if( !ppf_sdi_tx2.equals("") ) {
					lineWriter.write( "  " + ppf_sdi_tx2 + StaticValues.NL );
				}
				if( !ppf_sdi_rx.equals("") ) {
					lineWriter.write( "  " + ppf_sdi_rx + StaticValues.NL );
				}
				if( !ppf_sdi_rx1.equals("") ) {
					lineWriter.write( "  " + ppf_sdi_rx1 + StaticValues.NL );
				}
				if( !ppf_sdi_rx2.equals("") ) {
					lineWriter.write( "  " + ppf_sdi_rx2 + StaticValues.NL );
				}
				lineWriter.write( " </global>" + StaticValues.NL );
				lineWriter.write( "</pinplan>" + StaticValues.NL );

				// Flush it and close
				lineWriter.flush();
				lineWriter.close();
			} catch (Exception ie) {
				// Only the exception's text reaches stderr, with no stack trace, and
				// triggerNotification goes on to the next namespace.
				System.err.println(ie.toString());
			}
		}
	}
	/**
	 * Unlike plugin_initialize, this hook lets an exception from triggerNotification reach its
	 * caller.
	 */
	protected void plugin_start() throws Exception {
		triggerNotification();
	}
	
	/**
	 * Does the same work as plugin_start, but any exception is discarded.
	 */
	protected void plugin_initialize() throws Exception {
		try {
			triggerNotification();
		} catch (Exception e) {}
	}
	
	/**
	 * The registered name, the netlist top plus ".ppf", is the same name generatePPF writes into
	 * the project directory.
	 */
	protected void plugin_prepare() throws Exception {
		PLUGIN_MANAGER().addGenerateTimeFile(FLOW_MANAGER().getNetlistTop() + ".ppf", 
				"This XML file describes the MegaCore pin attributes to the Quartus II Pin Planner.");
	}
	
	protected void plugin_uninitialize() throws Exception {
	}
	
	/**
	 * Any exception while destroying the process is ignored, so stopping never throws.
	 */
	protected void plugin_stop() {
		try {
			if (m_perlProcess != null)
				m_perlProcess.destroy();	
		} catch (Exception e) {}
	}
	/**
		Trigger the rendering of files
	*/
	protected void triggerNotification() throws Exception {
		// Each element is cast to NetlistPrivateInterface and handled in vector order; a null
		// vector generates nothing.
		Vector namespaces = getNamespaceVector();
		if (namespaces != null) {
			for (int i=0; i<namespaces.size(); ++i)
				generatePPF((NetlistPrivateInterface)namespaces.get(i));
		}
	}
}
