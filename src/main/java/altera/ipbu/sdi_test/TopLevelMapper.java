/*
 * Works out which ports a generated core exposes, and the values of its generics, from a set of
 * user parameters. It runs in one of two modes. In the default mode, notifications from the flow's
 * netlist namespaces refill the parameter fields, and doNetlistLogic edits the writeable port and
 * constant sections through the WRITEABLE_* accessors. In the mode set by setPorts, the parameters
 * come from a wizard model, and doNetlistLogic filters a copy of a master port map while generic
 * edits through modifyGeneric(int) do nothing. Both paths share the parameter fields and the mode
 * flag, so the parameters must be loaded before doNetlistLogic runs.
 */
package altera.ipbu.sdi_test;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidTypeException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidWidthException;
import altera.ipbu.flowbase.netlist.HdlVector;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableConstantInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableFileInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableLibraryInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteablePortInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteablePrivateInterface;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

import com.torrazo.megawizard.sdi.MWModelSDI;
import com.torrazo.sopcmodel.util.Port;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Plugin worker whose parameter fields hold the most recent settings. Both entry points, setPorts
 * and netlistNotification, assign all fourteen of them before calling doNetlistLogic.
 */
public class TopLevelMapper extends BasePluginWorkerObject {

    // generate vars
    String devicefamily;
    /**
     * Compared against SD, HD, 3G, DL, MR and DS. A value matching none of these skips every
     * standard-specific generic and port step, including INCLUDE_TX_PLL and INCLUDE_RX_PLL, and
     * leaves pruning to the direction, mode and flag checks alone.
     */
    String standard;
    /**
     * Sets most bus widths. Per-channel buses get a high index of num_channels-1, and data buses
     * 20 bits per channel. With zero channels the per-channel high index becomes -1.
     */
    int num_channels;
    String tx_clk_option;
    String rx_clk_option;
    /**
     * Expected as Rx, Tx or Duplex. Rx and Tx each remove the other side's ports, and all three
     * set the ENABLE_TX_LOGIC and ENABLE_RX_LOGIC generics.
     */
    String direction;
    boolean fvh_flag;
    boolean rate_flag;
    boolean crc_flag;
    boolean test_pattern;
    boolean os_mode;
    boolean enable_soft_serdes;
    /**
     * Takes tcvr_protocol, tcvr or protocol. Its checks run after the direction block, so for tcvr
     * they override the ENABLE_*_LOGIC values the direction set.
     */
    String tcvr_protocol_select;
    /**
     * Feeds STARTING_CHANNEL_NUMBER directly, and STARTING_CHANNEL_NUMBER_LINK_B as this value
     * plus four.
     */
    int starting_channel_number;

    /**
     * Full port set supplied by setPorts. In SOPC mode addPort looks ports up here, so a name
     * missing from this map cannot be restored.
     */
    Map<String, Port> masterPortMap;
    /**
     * Working result in SOPC mode. It starts as a copy of masterPortMap; removePort deletes
     * entries and addPort puts them back from the master.
     */
    Map<String, Port> portMap;
    /**
     * Selects the target of every edit: IPTB writes to the netlist port and constant sections,
     * while SOPC edits portMap and skips integer generics. Only setPorts assigns it, and only to
     * SOPC, so once switched it stays SOPC for this object.
     */
    private PORT_MODE mode = PORT_MODE.IPTB;

    public static enum PORT_MODE {IPTB, SOPC}

    // take output from MegaWizard run and apply to this 'netlist' port list
    public Map<String, Port> setPorts(MWModelSDI model, Map<String, Port> masterPortMap) {
        // Switched before any edits so that doNetlistLogic's removePort and addPort work on
        // portMap and modifyGeneric(int) returns at once.
        mode = PORT_MODE.SOPC;

        this.masterPortMap = masterPortMap;
        // A fresh map on each call, so ports removed by an earlier call are available again from
        // the master. The Port objects are shared with masterPortMap, so width changes made by
        // addPort show up in both maps.
        portMap = new HashMap<String, Port>();
        portMap.putAll(masterPortMap);

        // Copies every parameter from the model, overwriting whatever a previous netlist
        // notification left in the fields.
        devicefamily        = model.getDevicefamily();
        standard            = model.getStandard();
        num_channels        = model.getNum_channels();
        tx_clk_option       = model.getTx_clk_option();
        rx_clk_option       = model.getRx_clk_option();
        direction           = model.getDirection();
        fvh_flag            = model.isFvh_flag();
        rate_flag           = model.isRate_flag();
        crc_flag            = model.isCrc_flag();
        test_pattern        = model.isTest_pattern();
        os_mode             = model.isOs_mode();
        enable_soft_serdes  = model.isEnable_soft_serdes();
        tcvr_protocol_select= model.getTcvr_protocol_select();
        starting_channel_number = model.getStarting_channel_number();

        // Failures are printed and swallowed. The caller then receives portMap as it stood when
        // the exception hit, with later removals or additions not applied.
        try {
            doNetlistLogic();
        } catch (Exception ie) {
            ie.printStackTrace();
        }


        return portMap;

    }

    public void netlistNotification(NetlistPrivateInterface netlist) {

        // Only the namespace with ID parameterization carries the settings; any other namespace
        // passed in is ignored.
        if (netlist.getID().equals("parameterization")) {
            // parameterization is the base level settings
            try {
                // get the new information
                devicefamily        = netlist.getStringValue("devicefamily");
                // Fields are assigned in this order. If a lookup throws, fields already assigned
                // keep their new values, the rest keep their old ones, and doNetlistLogic is not
                // run for this notification.
                standard            = netlist.getStringValue("standard");
                num_channels        = netlist.getIntegerValue("num_channels");
                tx_clk_option       = netlist.getStringValue("tx_clk_option");
                rx_clk_option       = netlist.getStringValue("rx_clk_option");
                direction           = netlist.getStringValue("direction");
                fvh_flag            = netlist.getBooleanValue("fvh_flag");
                rate_flag           = netlist.getBooleanValue("rate_flag");
                crc_flag            = netlist.getBooleanValue("crc_flag");
                test_pattern        = netlist.getBooleanValue("test_pattern");
                os_mode             = netlist.getBooleanValue("os_mode");
                enable_soft_serdes  = netlist.getBooleanValue("enable_soft_serdes");
                tcvr_protocol_select= netlist.getStringValue("tcvr_protocol_select");
                starting_channel_number = netlist.getIntegerValue("starting_channel_number");

                // Runs in whatever mode the object is in. After setPorts has switched to SOPC,
                // netlist notifications also edit portMap instead of the netlist.
                doNetlistLogic();

            } catch (Exception ie) {
                // Only the exception text goes to standard error; nothing is rethrown to the
                // notifier.
                System.err.println(ie.toString());
            }
        }
    } //netlistNotification(NetlistPrivateInterface netlist)

    /**
     * Edits ports and generics in a fixed order where later steps win. It strips optional
     * transceiver ports, adds them back by family, adds the full default set, then removes ports
     * by standard, direction, tcvr_protocol_select, flags and clock options. Because removals
     * follow additions, reordering these blocks changes which ports survive. Any exception from a
     * helper propagates and leaves earlier edits in place.
     */
    public void doNetlistLogic() throws Exception
    {
        // remove these unless specific requirements are met
        removePort("gxb2_cal_clk");
        // Clearing these first means a rerun with changed parameters does not keep transceiver
        // ports added by an earlier run; the family checks below add back only what applies.
        removePort("gxb4_cal_clk");
        removePort("gxb_tx_clkout");
        removePort("sdi_start_reconfig");
        removePort("sdi_reconfig_done");
        removePort("sdi_reconfig_clk");
        removePort("sdi_reconfig_togxb");
        removePort("sdi_reconfig_fromgxb");
        removePort("sdi_gxb_powerdown");
        removePort("tx_std");
        removePort("enable_3g_search");
        removePort("rx_std");

        // In SOPC mode modifyGeneric(int) returns without any lookup, so these fallback branches
        // can fire only in IPTB mode when the constant is absent.
        try {
            modifyGeneric("STARTING_CHANNEL_NUMBER",starting_channel_number);
        } catch (EntryNotFoundException e) {
            // generic does not exist yet, so add it
            WRITEABLE_GENERICS().addIntegerConstant("STARTING_CHANNEL_NUMBER", starting_channel_number);
        }
        // Link B numbering is offset by four from the base; for example, a starting channel of 2
        // gives 6.
        try {
            modifyGeneric("STARTING_CHANNEL_NUMBER_LINK_B", starting_channel_number + 4);
        } catch (EntryNotFoundException e) {
            // generic does not exist yet, so add it
            WRITEABLE_GENERICS().addIntegerConstant("STARTING_CHANNEL_NUMBER_LINK_B", starting_channel_number + 4);
        }
        // Unlike the two generics above, num_chs has no fallback. In IPTB mode an exception from
        // this call ends doNetlistLogic here.
        modifyGeneric("num_chs", num_channels);

        if (devicefamily.equals("Stratix II GX") || devicefamily.equals("Arria GX")) {
            // alt2gxb families, selected by SELECT_ALT2GXB
            modifyGeneric("SELECT_ALT2GXB", 1);
            // With soft serdes these ports are removed once more. Otherwise the calibration clock
            // and a tx clock bus one bit per channel wide are added.
            if (enable_soft_serdes) {
                removePort("gxb2_cal_clk");
                removePort("gxb_tx_clkout");
            } else {
                addPort("gxb2_cal_clk", "INPUT","gxb2_cal_clk");
                addPort("gxb_tx_clkout","OUTPUT", (num_channels-1), 0,"gxb_tx_clkout");
            }
        } else {
            modifyGeneric("SELECT_ALT2GXB",0);
        }
        if (devicefamily.equals("Stratix IV") || devicefamily.equals("Arria II GX")) {
            // alt4gxb families, selected by SELECT_ALT4GXB
            try {
                // Here any exception, not only EntryNotFoundException, falls back to adding
                // SELECT_ALT4GXB as an HdlVector constant of type STD_LOGIC_VECTOR.
                modifyGeneric("SELECT_ALT4GXB", 1);
            } catch (Exception e) {
                WRITEABLE_GENERICS().addHdlVectorConstant("SELECT_ALT4GXB", new HdlVector("1",3,1,"STD_LOGIC_VECTOR"));
            }
            if (enable_soft_serdes) {
                removePort("gxb4_cal_clk");
                removePort("gxb_tx_clkout");
            } else {
                addPort("gxb4_cal_clk", "INPUT","gxb4_cal_clk");
                addPort("gxb_tx_clkout","OUTPUT", (num_channels-1), 0,"gxb_tx_clkout");
            }
        } else {
            try {
                modifyGeneric("SELECT_ALT4GXB", 0);
            } catch (Exception e) {
                WRITEABLE_GENERICS().addHdlVectorConstant("SELECT_ALT4GXB", new HdlVector("0",3,1,"STD_LOGIC_VECTOR"));
            }
        }
        // The reconfiguration and powerdown ports are added only for the four families tested in
        // the two blocks above, and only with hard serdes.
        if ((devicefamily.equals("Stratix II GX") || devicefamily.equals("Stratix IV") || devicefamily.equals("Arria GX") || devicefamily.equals("Arria II GX"))
              && !enable_soft_serdes) {
            addPort("sdi_reconfig_clk", "INPUT","sdi_reconfig_clk");
            addPort("sdi_reconfig_togxb", "INPUT", 3, 0,"sdi_reconfig_togxb");
            // The feedback bus is 17 bits per channel; 2 channels give a high index of 33, which
            // is 34 bits.
            addPort("sdi_reconfig_fromgxb", "OUTPUT", (num_channels*17)-1, 0, "sdi_reconfig_fromgxb");
            addPort("sdi_gxb_powerdown","INPUT","sdi_gxb_powerdown");



            // Rx and Duplex both take this branch and Tx takes the else. Duplex also gets tx_std
            // from the separate check below, so MR or DS in Duplex ends with both rx_std and
            // tx_std.
            if (direction.equals("Rx") || direction.equals("Duplex")) {
                if (standard.equals("MR") || standard.equals("DS")) {
                    addPort("sdi_start_reconfig", "OUTPUT", "sdi_start_reconfig");
                    addPort("sdi_reconfig_done", "INPUT", "sdi_reconfig_done");
                    addPort("enable_3g_search", "INPUT","enable_3g_search");
                    addPort("rx_std","OUTPUT",1, 0,"rx_std");
                }
                if (standard.equals("3G")) {
                    addPort("rx_std","OUTPUT",1, 0,"rx_std");
                }
            }else {
                if (standard.equals("MR") || standard.equals("DS")) {
                    addPort("tx_std","INPUT",1, 0,"tx_std");
                }
            }
            if (direction.equals("Duplex")) {
                if (standard.equals("MR") || standard.equals("DS")) {
                    addPort("tx_std","INPUT",1, 0,"tx_std");
                }
            }
        }
        // In IPTB mode these generics are written on every run, to 1 or 0, so a value from a
        // previous run does not carry over.
        if (devicefamily.equals("Cyclone")) {
            modifyGeneric("USE_CYCLONE_CLOCKING", 1);
        } else {
            modifyGeneric("USE_CYCLONE_CLOCKING", 0);
        }

        if (os_mode) {
            modifyGeneric("ENABLE_2X_HD_TX", 1);
        } else {
            modifyGeneric("ENABLE_2X_HD_TX", 0);
        }

        // always here
        addPort("rst","INPUT","rst");

        // From here the full default port set is added regardless of parameters, and the blocks
        // that follow prune it. In SOPC mode each add only restores the master's entry, and ports
        // the master lacks stay absent.
        addPort("rx_27_refclk","INPUT","rx_27_refclk");
        addPort("rx_serial_refclk","INPUT","rx_serial_refclk");
        addPort("rx_sd_oversample_clk_in","INPUT","rx_sd_oversample_clk_in");
        addPort("rx_sd_oversample_clk_out","OUTPUT","rx_sd_oversample_clk_out");

        addPort("tx_27_refclk","INPUT","tx_27_refclk");
        addPort("tx_pclk","INPUT","tx_pclk");
        addPort("tx_serial_refclk","INPUT","tx_serial_refclk");
        addPort("tx_sd_oversample_clk_out","OUTPUT","tx_sd_oversample_clk_out");

        addPort("rx_sd_refclk_337","INPUT","rx_sd_refclk_337");
        addPort("rx_sd_refclk_337_90deg","INPUT","rx_sd_refclk_337_90deg");
        addPort("rx_sd_refclk_135","INPUT","rx_sd_refclk_135");

        addPort("tx_sd_refclk_270","INPUT","tx_sd_refclk_270");
        addPort("tx_pclk_out","OUTPUT","tx_pclk_out");

        // Per-channel buses use a high index of num_channels-1; 4 channels give 3 downto 0, which
        // addPort turns into width 4 in SOPC mode.
        addPort("sdi_tx","OUTPUT",(num_channels-1),0,"sdi_tx");
        addPort("sdi_rx","INPUT",(num_channels-1),0,"sdi_rx");

        // Data buses carry 20 bits per channel; 4 channels give 79 downto 0, width 80.
        addPort("txdata","INPUT",(num_channels*20)-1, 0, "txdata");

        // Rx protocol only
        addPort("rx_protocol_in","INPUT",(num_channels*20)-1, 0, "rx_protocol_in");
        addPort("rx_protocol_clk","INPUT",(num_channels-1),0,"rx_protocol_clk");
        addPort("rx_protocol_valid","INPUT",(num_channels-1),0,"rx_protocol_valid");
        addPort("rx_protocol_hd_sdn","INPUT",(num_channels-1),0,"rx_protocol_hd_sdn");
        addPort("rx_protocol_rst","INPUT",(num_channels-1),0,"rx_protocol_rst");

        addPort("rx_protocol_locked","INPUT",(num_channels-1),0,"rx_protocol_locked");
        addPort("trs_loose_lock","OUTPUT",(num_channels-1),0,"trs_loose_lock");
        addPort("rx_xcvr_trs_lock","INPUT",(num_channels-1),0,"rx_xcvr_trs_lock");


        addPort("select_tx_pattern","INPUT",1,0, "select_tx_pattern");
        addPort("tx_pattern_std","INPUT",1,0,"tx_pattern_std");
        addPort("en_sync_switch","INPUT","en_sync_switch");

        addPort("rx_xyz","OUTPUT",(num_channels-1),0,"rx_xyz");
        addPort("xyz_valid","OUTPUT",(num_channels-1),0,"xyz_valid");
        addPort("rx_eav","OUTPUT",(num_channels-1),0,"rx_eav");
        addPort("rx_trs","OUTPUT",(num_channels-1),0,"rx_trs");

        // Tx sections only
        addPort("tx_std_select_hd_sdn", "INPUT","tx_std_select_hd_sdn");
        addPort("tx_data_valid_a_bn","INPUT","tx_data_valid_a_bn");
        addPort("tx_data_type_a_bn","INPUT","tx_data_type_a_bn");
        addPort("enable_tx_pattern","INPUT",(num_channels-1),0,"enable_tx_pattern");

        addPort("rx_std_flag_hd_sdn","OUTPUT",(num_channels-1),  0,"rx_std_flag_hd_sdn");
        addPort("enable_hd_search","INPUT","enable_hd_search");
        addPort("enable_sd_search","INPUT","enable_sd_search");

        // common ports, need to be evaluated
        addPort("rxdata","OUTPUT",(num_channels*20)-1, 0, "rxdata");
        addPort("tx_protocol_out","OUTPUT",(num_channels*20)-1, 0, "tx_protocol_out");
        // Fixed-width buses like this one ignore num_channels; a high index of 21 gives 22 bits.
        addPort("tx_ln","INPUT",21,0,"tx_ln");
        addPort("tx_trs","INPUT",(num_channels-1),0,"tx_trs");

        // FVH flag, needs to be evaluated
        addPort("rx_F","OUTPUT",1,0,"rx_F");
        addPort("rx_V","OUTPUT",1,0,"rx_V");
        addPort("rx_H","OUTPUT",1,0,"rx_H");
        addPort("rx_AP","OUTPUT",1,0,"rx_AP");
        addPort("rx_ln","OUTPUT",21,0,"rx_ln");

        // CRC flag
        addPort("crc_error_y","OUTPUT",1,0,"crc_error_y");
        addPort("crc_error_c","OUTPUT",1,0,"crc_error_c");
        addPort("enable_ln","INPUT",(num_channels-1),0,"enable_ln");
        addPort("enable_crc","INPUT",(num_channels-1),0,"enable_crc");

        // ANC data
        addPort("rx_anc_data","OUTPUT",(num_channels*20)-1,0,"rx_anc_data");
        // The ancillary valid and error flags are fixed at 4 bits, whatever the channel count.
        addPort("rx_anc_valid","OUTPUT",3,0,"rx_anc_valid");
        addPort("rx_anc_error","OUTPUT",3,0,"rx_anc_error");

        // rx status signal is fixed width
        addPort("rx_status","OUTPUT",10,0,"rx_status");
        addPort("tx_status","OUTPUT",(num_channels-1),0,"tx_status");

        addPort("rx_data_valid_out","OUTPUT",1,0,"rx_data_valid_out");
        addPort("rx_clk","OUTPUT","rx_clk");

        // standard specific work begins here
        // SD
        if (standard.equals("SD")) {
            // SD drops the HD-side ports and clears the 3G and dual-link generics.
            modifyGeneric("generate_hd_blocks", 0);
            modifyGeneric("generate_sd_blocks", 1);
            modifyGeneric("ENABLE_3G", 0);
            modifyGeneric("ENABLE_HD_DUAL_LINK", 0);
            removePort("rx_serial_refclk");
            removePort("enable_ln");
            removePort("enable_crc");
            removePort("tx_ln");
            removePort("tx_trs");
            removePort("tx_std_select_hd_sdn");
            removePort("tx_data_valid_a_bn");
            removePort("tx_data_type_a_bn");
            removePort("rx_std_flag_hd_sdn");
            removePort("enable_hd_search");
            removePort("enable_sd_search");
            removePort("rx_ln");
            removePort("crc_error_y");
            removePort("crc_error_c");
            removePort("rx_protocol_hd_sdn");
        }
        // HD, DL, 3G
        if (standard.equals("HD") || standard.equals("3G") || standard.equals("DL")) {
            // HD, 3G and DL strip the SD oversampling and reference clocks. The nested checks
            // below then set ENABLE_3G and ENABLE_HD_DUAL_LINK so that at most one of them is 1.
            modifyGeneric("generate_hd_blocks", 1);
            modifyGeneric("generate_sd_blocks", 0);
            removePort("rx_27_refclk");
            removePort("rx_sd_oversample_clk_in");
            removePort("rx_sd_oversample_clk_out");
            removePort("tx_27_refclk");
            removePort("tx_sd_oversample_clk_out");
            removePort("rx_sd_refclk_337");
            removePort("rx_sd_refclk_337_90deg");
            removePort("rx_sd_refclk_135");
            removePort("tx_sd_refclk_270");
            removePort("tx_pclk_out");
            removePort("tx_std_select_hd_sdn");
            removePort("rx_std_flag_hd_sdn");
            removePort("enable_hd_search");
            removePort("enable_sd_search");
            removePort("rx_protocol_hd_sdn");

            // in HD or DL, these fields are unecessary
            if (standard.equals("HD") || standard.equals("DL")) {
                // HD and DL keep the tx a_bn inputs removed; only 3G retains them in this group.
                removePort("tx_data_valid_a_bn");
                removePort("tx_data_type_a_bn");
            }

            if (standard.equals("3G")) {
                modifyGeneric("ENABLE_3G", 1);
                modifyGeneric("ENABLE_HD_DUAL_LINK", 0);
            }
            if (standard.equals("DL")) {
                modifyGeneric("ENABLE_HD_DUAL_LINK", 1);
                modifyGeneric("ENABLE_3G", 0);
            }
            if (standard.equals("HD")) {
                modifyGeneric("ENABLE_3G", 0);
                modifyGeneric("ENABLE_HD_DUAL_LINK", 0);
            }
        }

        // MR, DS
        if (standard.equals("MR") || standard.equals("DS")) {
            // MR and DS build both HD and SD blocks but drop only the fixed SD reference clocks
            // here; the oversampling clocks are left to the clock-option blocks further down.
            modifyGeneric("generate_hd_blocks", 1);
            modifyGeneric("generate_sd_blocks", 1);
            modifyGeneric("ENABLE_HD_DUAL_LINK", 0);
            removePort("rx_sd_refclk_337");
            removePort("rx_sd_refclk_337_90deg");
            removePort("rx_sd_refclk_135");
            removePort("tx_sd_refclk_270");

            // ENABLE_3G becomes 1 only for MR on one of these four families. DS, or MR on any
            // other family, clears it and drops the two a_bn tx inputs.
            if (devicefamily.equals("Stratix II GX") || devicefamily.equals("Stratix IV") || devicefamily.equals("Arria GX") || devicefamily.equals("Arria II GX")) {
                if (standard.equals("MR")) {
                    modifyGeneric("ENABLE_3G", 1);
                } else {
                    modifyGeneric("ENABLE_3G", 0);
                    removePort("tx_data_valid_a_bn");
                    removePort("tx_data_type_a_bn");
                }
            } else {
                modifyGeneric("ENABLE_3G", 0);
                removePort("tx_data_valid_a_bn");
                removePort("tx_data_type_a_bn");
            }
        }

        // Rx removes the tx-side ports listed here and clears ENABLE_TX_LOGIC.
        if (direction.equals("Rx")) {
            modifyGeneric("ENABLE_TX_LOGIC", 0);
            modifyGeneric("ENABLE_RX_LOGIC", 1);

            removePort("tx_27_refclk");
            removePort("tx_pclk");
            removePort("tx_pclk_out");
            removePort("tx_serial_refclk");
            removePort("gxb_tx_clkout");
            removePort("tx_sd_oversample_clk_out");
            removePort("tx_sd_refclk_270");
            removePort("select_tx_pattern");
            removePort("tx_pattern_std");
            removePort("enable_tx_pattern");
            removePort("enable_ln");
            removePort("enable_crc");
            removePort("txdata");
            removePort("tx_trs");
            removePort("tx_ln");
            removePort("tx_std_select_hd_sdn");
            removePort("tx_data_valid_a_bn");
            removePort("tx_data_type_a_bn");
            removePort("sdi_tx");
            removePort("tx_protocol_out");
            removePort("tx_status");
            // This re-add comes after the removals so it survives this block. The protocol-mode
            // block and the SD, MR and DS clock-option blocks below can still remove it.
            if (devicefamily.equals("Stratix GX")) {
                addPort("tx_serial_refclk","INPUT","tx_serial_refclk");
            }
        }
        // Tx mirrors the Rx block, removing the rx-side ports and clearing ENABLE_RX_LOGIC.
        if (direction.equals("Tx")) {
            modifyGeneric("ENABLE_TX_LOGIC", 1);
            modifyGeneric("ENABLE_RX_LOGIC", 0);
            removePort("en_sync_switch");
            removePort("rx_27_refclk");
            removePort("rx_serial_refclk");
            removePort("rx_sd_oversample_clk_in");
            removePort("rx_sd_oversample_clk_out");
            removePort("rx_sd_refclk_337");
            removePort("rx_sd_refclk_337_90deg");
            removePort("rx_sd_refclk_135");
            removePort("rx_data_valid_out");
            removePort("rx_clk");
            removePort("sdi_rx");
            removePort("rxdata");
            removePort("rx_anc_data");
            removePort("rx_anc_valid");
            removePort("rx_anc_error");
            removePort("rx_std_flag_hd_sdn");
            removePort("enable_hd_search");
            removePort("enable_sd_search");
            removePort("rx_protocol_in");
            removePort("rx_protocol_clk");
            removePort("rx_protocol_valid");
            removePort("rx_status");
            removePort("rx_F");
            removePort("rx_V");
            removePort("rx_H");
            removePort("rx_AP");
            removePort("rx_ln");
            removePort("crc_error_y");
            removePort("crc_error_c");
            removePort("rx_protocol_hd_sdn");
            removePort("rx_protocol_rst");
            removePort("rx_protocol_locked");
            removePort("trs_loose_lock");
            removePort("rx_xcvr_trs_lock");
            removePort("rx_xyz");
            removePort("xyz_valid");
            removePort("rx_eav");
            removePort("rx_trs");
        }
        // Duplex removes nothing here, leaving both sides' ports for the later checks to prune.
        if (direction.equals("Duplex")) {
            modifyGeneric("ENABLE_TX_LOGIC", 1);
            modifyGeneric("ENABLE_RX_LOGIC", 1);
        }

        // For tcvr_protocol the protocol interface ports listed here are removed, whatever the
        // direction.
        if (tcvr_protocol_select.equals("tcvr_protocol")) {
            // no rx protocol side
            removePort("tx_protocol_out");
            removePort("rx_protocol_in");
            removePort("rx_protocol_clk");
            removePort("rx_protocol_valid");
            removePort("rx_protocol_hd_sdn");
            removePort("rx_protocol_rst");
            removePort("rx_protocol_locked");
            removePort("trs_loose_lock");
            removePort("rx_xcvr_trs_lock");
        }
        if (tcvr_protocol_select.equals("tcvr_protocol")) {
            // no rx protocol side
            removePort("tx_protocol_out");
            removePort("rx_protocol_in");
            removePort("rx_protocol_clk");
            removePort("rx_protocol_valid");
            removePort("rx_protocol_hd_sdn");
            removePort("rx_protocol_rst");
            removePort("rx_protocol_locked");
            removePort("trs_loose_lock");
            removePort("rx_xcvr_trs_lock");
        }

        // Because this runs after the direction block, tcvr ends with both logic generics at 0. It
        // also drops the pattern, CRC, line-number, flag, ancillary and protocol-side ports.
        if (tcvr_protocol_select.equals("tcvr")) {
            modifyGeneric("ENABLE_TX_LOGIC",0);
            modifyGeneric("ENABLE_RX_LOGIC",0);
            // no rx protocol
            removePort("en_sync_switch");
            removePort("select_tx_pattern");
            removePort("tx_pattern_std");
            removePort("enable_tx_pattern");
            removePort("enable_ln");
            removePort("enable_crc");
            removePort("tx_trs");
            removePort("tx_ln");
            removePort("tx_protocol_out");
            removePort("rx_anc_data");
            removePort("rx_anc_valid");
            removePort("rx_anc_error");
            removePort("rx_protocol_in");
            removePort("rx_protocol_clk");
            removePort("rx_protocol_valid");
            removePort("rx_protocol_hd_sdn");
            removePort("rx_protocol_rst");
            removePort("rx_F");
            removePort("rx_V");
            removePort("rx_H");
            removePort("rx_AP");
            removePort("rx_ln");
            removePort("crc_error_y");
            removePort("crc_error_c");
            removePort("trs_loose_lock");
            removePort("rx_xyz");
            removePort("xyz_valid");
            removePort("rx_eav");
            removePort("rx_trs");
        }

        // Protocol drops the serial, clock and transceiver ports, including any reconfiguration
        // ports added by the family checks. The protocol interface ports are left in place.
        if (tcvr_protocol_select.equals("protocol")) {
            removePort("rx_27_refclk");
            removePort("rx_serial_refclk");
            removePort("rx_sd_oversample_clk_in");
            removePort("rx_sd_oversample_clk_out");
            removePort("tx_27_refclk");
            removePort("tx_serial_refclk");
            removePort("gxb_tx_clkout");
            removePort("tx_sd_oversample_clk_out");
            removePort("enable_hd_search");
            removePort("enable_sd_search");
            removePort("rx_sd_refclk_337");
            removePort("rx_sd_refclk_337_90deg");
            removePort("rx_sd_refclk_135");
            removePort("tx_sd_refclk_270");
            removePort("sdi_rx");
            removePort("sdi_tx");
            removePort("tx_status");
            removePort("rx_protocol_locked");
            removePort("rx_clk");
            removePort("rx_std_flag_hd_sdn");
            removePort("enable_3g_search");
            removePort("gxb2_cal_clk");
            removePort("gxb4_cal_clk");
            removePort("sdi_reconfig_clk");
            removePort("sdi_reconfig_togxb");
            removePort("sdi_reconfig_fromgxb");
            removePort("sdi_start_reconfig");
            removePort("sdi_reconfig_done");
            removePort("sdi_gxb_powerdown");
            removePort("rx_std");
            removePort("rx_xcvr_trs_lock");

        }

        // The serdes generics start at 0, so only those matching the direction and serdes choice
        // below end up at 1.
        modifyGeneric("enable_hard_serdes",0);
        modifyGeneric("enable_soft_serdes",0);
        modifyGeneric("ENABLE_TX_GXB",0);
        modifyGeneric("ENABLE_RX_GXB",0);
        modifyGeneric("ENABLE_TX_SS",0);
        modifyGeneric("ENABLE_RX_SS",0);

        // Protocol keeps every serdes generic at 0. Otherwise Rx, Tx and Duplex set either the
        // soft or the hard pair for their sides. For example, Duplex with hard serdes sets
        // enable_hard_serdes, ENABLE_RX_GXB and ENABLE_TX_GXB to 1 and leaves the three soft
        // generics at 0.
        if (tcvr_protocol_select.equals("protocol")) {
            modifyGeneric("enable_hard_serdes",0);
            modifyGeneric("enable_soft_serdes",0);
            modifyGeneric("ENABLE_TX_GXB",0);
            modifyGeneric("ENABLE_RX_GXB",0);
            modifyGeneric("ENABLE_TX_SS",0);
            modifyGeneric("ENABLE_RX_SS",0);
        } else {
            if (direction.equals("Rx")) {
                if (enable_soft_serdes) {
                    modifyGeneric("enable_soft_serdes",1);
                    modifyGeneric("ENABLE_RX_SS",1);
                } else {
                    modifyGeneric("enable_hard_serdes",1);
                    modifyGeneric("ENABLE_RX_GXB",1);
                }
            }
            if (direction.equals("Tx")) {
                if (enable_soft_serdes) {
                    modifyGeneric("enable_soft_serdes",1);
                    modifyGeneric("ENABLE_TX_SS",1);
                } else {
                    modifyGeneric("enable_hard_serdes",1);
                    modifyGeneric("ENABLE_TX_GXB",1);
                }
            }
            if (direction.equals("Duplex")) {
                if (enable_soft_serdes) {
                    modifyGeneric("enable_soft_serdes",1);
                    modifyGeneric("ENABLE_RX_SS",1);
                    modifyGeneric("ENABLE_TX_SS",1);
                } else {
                    modifyGeneric("enable_hard_serdes",1);
                    modifyGeneric("ENABLE_RX_GXB",1);
                    modifyGeneric("ENABLE_TX_GXB",1);
                }
            }
        }

        // Each flag generic is written either way. For the fvh, crc and pattern flags, a false
        // value also removes the matching ports.
        if (rate_flag) {
            modifyGeneric("enable_rate_flags", 1);
        } else {
            modifyGeneric("enable_rate_flags", 0);
        }
        if (fvh_flag) {
            modifyGeneric("enable_fvh_flag_port", 1);
        } else {
            modifyGeneric("enable_fvh_flag_port", 0);
            removePort("rx_F");
            removePort("rx_V");
            removePort("rx_H");
            removePort("rx_AP");
            removePort("rx_ln");
        }
        if (crc_flag) {
            modifyGeneric("enable_crc_flag_port", 1);
        } else {
            modifyGeneric("enable_crc_flag_port", 0);
            removePort("crc_error_y");
            removePort("crc_error_c");
        }
        if (test_pattern) {
            modifyGeneric("enable_pattern_generator", 1);
        } else {
            modifyGeneric("enable_pattern_generator", 0);
            removePort("select_tx_pattern");
            removePort("tx_pattern_std");
            removePort("enable_tx_pattern");
        }
        // For SD, INCLUDE_TX_PLL follows tx_clk_option. inc_pll keeps tx_27_refclk and
        // tx_pclk_out, while any other value removes both. Soft serdes removes tx_serial_refclk
        // and gxb_tx_clkout in either case.
        if (standard.equals("SD")) {
            if (tx_clk_option.equals("inc_pll")) {
                modifyGeneric("INCLUDE_TX_PLL", 1);
                if (enable_soft_serdes) {
                    removePort("tx_sd_oversample_clk_out");
                    removePort("tx_serial_refclk");
                    removePort("gxb_tx_clkout");
                    removePort("tx_sd_refclk_270");
                } else {
                    removePort("tx_serial_refclk");
                    removePort("tx_sd_refclk_270");
                }
            } else {
                modifyGeneric("INCLUDE_TX_PLL", 0);
                if (enable_soft_serdes) {
                    removePort("tx_27_refclk");
                    removePort("tx_sd_oversample_clk_out");
                    removePort("tx_serial_refclk");
                    removePort("gxb_tx_clkout");
                    removePort("tx_pclk_out");
                } else {
                    removePort("tx_27_refclk");
                    removePort("tx_sd_oversample_clk_out");
                    removePort("tx_sd_refclk_270");
                    removePort("tx_pclk_out");
                }
            }
        }

        // MR and DS follow the same rule on INCLUDE_TX_PLL, tx_27_refclk and tx_pclk_out, but keep
        // tx_serial_refclk with hard serdes and inc_pll, and leave gxb_tx_clkout alone.
        if (standard.equals("MR") || standard.equals("DS")) {
            if (tx_clk_option.equals("inc_pll")) {
                modifyGeneric("INCLUDE_TX_PLL", 1);
                if (enable_soft_serdes) {
                    removePort("tx_sd_oversample_clk_out");
                    removePort("tx_serial_refclk");
                    removePort("tx_sd_refclk_270");
                } else {
                    removePort("tx_sd_refclk_270");
                }
            } else {
                modifyGeneric("INCLUDE_TX_PLL", 0);
                if (enable_soft_serdes) {
                    removePort("tx_27_refclk");
                    removePort("tx_sd_oversample_clk_out");
                    removePort("tx_serial_refclk");
                    removePort("tx_pclk_out");

                } else {
                    removePort("tx_27_refclk");
                    removePort("tx_sd_oversample_clk_out");
                    removePort("tx_sd_refclk_270");
                    removePort("tx_pclk_out");
                }
            }
        }

        // For SD, INCLUDE_RX_PLL follows rx_clk_option. inc_pll drops the external 337 and 135
        // reference clocks, while any other value drops rx_27_refclk.
        if (standard.equals("SD")) {
            if (rx_clk_option.equals("inc_pll")) {
                modifyGeneric("INCLUDE_RX_PLL", 1);
                if (enable_soft_serdes) {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_sd_oversample_clk_out");
                    removePort("rx_sd_refclk_337");
                    removePort("rx_sd_refclk_337_90deg");
                    removePort("rx_sd_refclk_135");
                } else {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_sd_refclk_337");
                    removePort("rx_sd_refclk_337_90deg");
                    removePort("rx_sd_refclk_135");
                }
            } else {
                modifyGeneric("INCLUDE_RX_PLL", 0);
                if (enable_soft_serdes) {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_sd_oversample_clk_out");
                    removePort("rx_27_refclk");
                } else {
                    removePort("rx_sd_refclk_337");
                    removePort("rx_sd_refclk_337_90deg");
                    removePort("rx_sd_refclk_135");
                    removePort("rx_27_refclk");
                }
            }
        }

        // Same rule for MR and DS, whose 337 and 135 clocks were already removed in the standard
        // block. With hard serdes and inc_pll, rx_serial_refclk is removed as well.
        if (standard.equals("MR") || standard.equals("DS")) {
            if (rx_clk_option.equals("inc_pll")) {
                modifyGeneric("INCLUDE_RX_PLL", 1);
                if (enable_soft_serdes) {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_sd_oversample_clk_out");
                    removePort("rx_sd_refclk_337");
                    removePort("rx_sd_refclk_337_90deg");
                    removePort("rx_sd_refclk_135");
                } else {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_serial_refclk");
                    removePort("rx_sd_refclk_337");
                    removePort("rx_sd_refclk_337_90deg");
                    removePort("rx_sd_refclk_135");
                }
            } else {
                modifyGeneric("INCLUDE_RX_PLL", 0);
                if (enable_soft_serdes) {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_sd_oversample_clk_out");
                    removePort("rx_27_refclk");
                } else {
                    removePort("rx_sd_oversample_clk_in");
                    removePort("rx_sd_oversample_clk_out");
                    removePort("rx_sd_refclk_337");
                    removePort("rx_sd_refclk_337_90deg");
                    removePort("rx_sd_refclk_135");
                    removePort("rx_27_refclk");
                }
            }
        }

    }

    /**
     * Runs one notification pass at initialization, so the netlist reflects the stored
     * parameterization from the start.
     */
    protected void plugin_initialize() throws Exception {
        // initialize
        triggerNotification();
    }

    /**
     * When running under the system builder, writes a family private into the simgen section. Its
     * value is FAMILY from another plugin's private section, read with the builder object's device
     * family passed as the second argument to getValue.
     */
    protected void plugin_prepare() throws Exception {

        if (FLOW_MANAGER().isUnderSOPCBuilder()) {

            NetlistPrivateInterface simgenPrivates = PRIVATES().getPluginPrivateSection("simgen");
            NetlistPrivateInterface qsPrivates = PRIVATES().getPluginPrivateSection("quartus_settings");
            ((NetlistWriteablePrivateInterface)simgenPrivates).addModifyPrivate(new NetlistPrivate("family", qsPrivates.getValue("FAMILY",FLOW_MANAGER().getSOPCBuilderObject().getDeviceFamily())));
        }
    }

    /**
     * Reruns the notification pass at start only in silent mode; otherwise start changes nothing.
     */
    protected void plugin_start() throws Exception
    {
        if (FLOW_MANAGER().isSilentMode()) {
            triggerNotification();
        }
    }

    protected void plugin_uninitialize() throws Exception {
    }

    protected void plugin_stop() throws Exception {
    }

    /**
     * Feeds every namespace from getNamespaceVector to netlistNotification in order. A null vector
     * means no work, and an element that is not a NetlistPrivateInterface makes the cast throw
     * ClassCastException.
     */
    protected void triggerNotification() {

        Vector namespaces = getNamespaceVector();
        if (namespaces != null) {
            for (int i=0; i < namespaces.size(); i++) {
                netlistNotification((NetlistPrivateInterface)namespaces.get(i));
            }
        }
    }

    /**
     * In SOPC mode this returns immediately. In IPTB mode the constant is looked up first, and
     * callers that must create a missing constant catch EntryNotFoundException from here.
     */
    private void modifyGeneric(String name, int value) throws IllegalAccessException,EntryNotFoundException,NetlistInvalidTypeException
    {
        if (mode == PORT_MODE.IPTB) {
            int constantType = WRITEABLE_GENERICS().getConstant(name).getType();
            // Defaults to 2 when getRadix throws, so a failed radix lookup does not by itself
            // force the string form.
            int radixType = 2;
            try {
                radixType = WRITEABLE_GENERICS().getConstant(name).getRadix();
            } catch (Exception e) {
            }

            // Type code 1, or any radix other than 2, writes the value as its decimal string, so 4
            // becomes "4"; otherwise the int overload of modifyConstant is used.
            if (constantType == 1 || radixType != 2) {
                WRITEABLE_GENERICS().modifyConstant(name,String.valueOf(value));
            } else {
                WRITEABLE_GENERICS().modifyConstant(name,value);
            }
        }
    }
    /**
     * Unlike the int overload, this writes to the constant section regardless of mode.
     */
    private void modifyGeneric(String name, String value) throws IllegalAccessException,EntryNotFoundException,NetlistInvalidTypeException
    {
        WRITEABLE_GENERICS().modifyConstant(name,value);
    }

    /**
     * Vector form. In IPTB mode INPUT maps to 1, OUTPUT to 2 and BIDIR to 3, and any other string
     * throws. In SOPC mode the direction is ignored and the master port, if present, is restored
     * with width highWidth+1, ignoring lowWidth; a high index of 79 gives 80.
     */
    private void addPort(String portName, String portDirection, int highWidth, int lowWidth, String portConnection) throws Exception
    {
        if (mode == PORT_MODE.IPTB) {
            if (portDirection.equals("INPUT")) {
                WRITEABLE_PORTS().addPort(portName,1, highWidth, lowWidth, portConnection);
            } else if (portDirection.equals("OUTPUT")) {
                WRITEABLE_PORTS().addPort(portName,2, highWidth, lowWidth, portConnection);
            } else if (portDirection.equals("BIDIR")) {
                WRITEABLE_PORTS().addPort(portName,3, highWidth, lowWidth, portConnection);
            } else {
                throw new Exception("Bad port direction passed to addPort, must be INPUT, OUTPUT, or BIDIR");
            }
        } else {
            Port p = masterPortMap.get(portName);
            if (p != null) {
                // Sets the width on the shared Port object, so the change also appears in
                // masterPortMap.
                p.setWidth(highWidth+1);
                portMap.put(p.getName(), p);
            }
        }

    }

    /**
     * Scalar form, added with width 1 in IPTB mode. In SOPC mode it restores the master entry
     * without touching its width.
     */
    private void addPort(String portName, String portDirection, String portConnection) throws Exception
    {
        if (mode == PORT_MODE.IPTB) {
            if (portDirection.equals("INPUT")) {
                WRITEABLE_PORTS().addPort(portName,1,1,portConnection);
            } else if (portDirection.equals("OUTPUT")) {
                WRITEABLE_PORTS().addPort(portName,2,1,portConnection);
            } else if (portDirection.equals("BIDIR")) {
                WRITEABLE_PORTS().addPort(portName,3,1,portConnection);
            } else {
                throw new Exception("Bad port direction passed to addPort, must be INPUT, OUTPUT, or BIDIR");
            }
        } else {
            Port p = masterPortMap.get(portName);
            if (p != null) {
                portMap.put(p.getName(), p);
            }
        }
    }

    /**
     * Passes straight to the writeable port section, with no mode check.
     */
    private void modifyPortWidth(String portName,int highWidth, int lowWidth) throws IllegalAccessException,EntryNotFoundException,NetlistInvalidWidthException
    {
         WRITEABLE_PORTS().modifyPortWidth(portName,highWidth, lowWidth);
    }

    /**
     * Passes straight to the writeable port section, with no mode check.
     */
    private void addConnection(String portName, String portConnection) throws IllegalAccessException,EntryNotFoundException
    {
        WRITEABLE_PORTS().addConnection(portName,portConnection);
    }

    /**
     * In SOPC mode, removing a name absent from portMap does nothing; in IPTB mode the removal
     * goes to the netlist port section.
     */
    private void removePort(String portName) throws IllegalAccessException
    {
        if (mode ==  PORT_MODE.SOPC) {
            portMap.remove(portName);
        } else {
            WRITEABLE_PORTS().removePort(portName);
        }
    }

    /**
     * Clears the netlist port section directly, with no mode check.
     */
    private void removeAllPorts() throws IllegalAccessException
    {
        WRITEABLE_PORTS().removeAllPorts();
    }

    /**
     * Checks that the PORTS() object supports writing, then casts it. Any other implementation
     * makes every IPTB port edit fail with IllegalAccessException.
     */
    private NetlistWriteablePortInterface WRITEABLE_PORTS() throws IllegalAccessException
    {
        if (PORTS() instanceof NetlistWriteablePortInterface) {
            return (NetlistWriteablePortInterface)PORTS();
        } else {
            throw new IllegalAccessException("Object does not support NetlistWriteablePortInterface");
        }
    }

    /**
     * Same check for the constants section, which every IPTB generic edit and every fallback
     * constant creation goes through.
     */
    private NetlistWriteableConstantInterface WRITEABLE_GENERICS() throws IllegalAccessException {
        if (CONSTANTS() instanceof NetlistWriteableConstantInterface) {
            return (NetlistWriteableConstantInterface)CONSTANTS();
        } else {
            throw new IllegalAccessException("Object does not support NetlistWriteableConstantInterface");
        }
    }

    /**
     * Same check-and-cast pattern for the file section.
     */
    private NetlistWriteableFileInterface WRITEABLE_FILES() throws IllegalAccessException {
        if (FILES() instanceof NetlistWriteableFileInterface) {
            return (NetlistWriteableFileInterface)FILES();
        } else {
            throw new IllegalAccessException("Object does not support NetlistWriteableFileInterface");
        }
    }

    /**
     * Same check-and-cast pattern for the library section.
     */
    private NetlistWriteableLibraryInterface WRITEABLE_LIBRARIES() throws IllegalAccessException {
        if (LIBRARIES() instanceof NetlistWriteableLibraryInterface) {
            return (NetlistWriteableLibraryInterface)LIBRARIES();
        } else {
            throw new IllegalAccessException("Object does not support NetlistWriteableLibraryInterface");
        }
    }

}
