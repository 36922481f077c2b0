/*
 * Builds the SDI wizard's four option pages out of nested MWPanel groups and registers them with
 * the base class. Each page is an untitled outer panel. Each titled inner group starts with a
 * 420-wide zero-height spacer, gets its widgets, is finished and is then nested into the page.
 * Widgets are bound to parameter names taken mostly from SdiEnum strings. After the pages are
 * registered, the summary and simulation pages are switched on, and the base init runs last with
 * the module.
 */
package com.torrazo.megawizard.sdi;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.MWItem;
import com.torrazo.megawizard2.view.MWButtonGroup;
import com.torrazo.megawizard2.view.MWDevicefamilySelector;
import com.torrazo.megawizard2.view.MWPanel;

public class MWGUISDI extends MWGUIBaseClass
{
    /**
     * Every panel must be filled and finished before it is nested or registered, so the steps
     * inside each group keep this order: spacer, widgets, finish, then addNestedPanel on the
     * parent.
     */
    public void init(IModule m_module)
    {
		
        MWPanel myPanel1 = new MWPanel();

        MWPanel myPanel1_inner1 = new MWPanel(SdiEnum.PAGE1_GROUP1_LABEL.toString());
        myPanel1_inner1.addSpacer(420, 0);

        // The selector is given this wizard plus one fixed comma-separated list of allowed family
        // names, and is placed under the device family label.
        MWDevicefamilySelector	mydevcombo = new MWDevicefamilySelector(this, 
        "Arria GX, Arria II GX, Cyclone,Cyclone II,Cyclone III,Stratix,Stratix GX,Stratix II,Stratix II GX,Stratix III, Stratix IV");
        myPanel1_inner1.add(mydevcombo, SdiEnum.DEVICE_FAMILY_LABEL.toString());
        
        myPanel1_inner1.finish(0);    
        myPanel1.addNestedPanel(myPanel1_inner1);
        

        MWPanel myPanel1_inner2 = new MWPanel(SdiEnum.PAGE1_GROUP2_LABEL.toString());
        myPanel1_inner2.addSpacer(420, 0);

        // This group is created without a parameter name, so each radio button below carries its
        // own parameter string as its third argument.
        MWButtonGroup btnGrpVideo2 = new MWButtonGroup();

       	myPanel1_inner2.addRadioButton( btnGrpVideo2, SdiEnum.VIDEO_LABEL1.toString(), SdiEnum.VIDEO_LABEL1_PARAM.toString());
        
        myPanel1_inner2.addRadioButton( btnGrpVideo2, SdiEnum.VIDEO_LABEL2.toString(), SdiEnum.VIDEO_LABEL2_PARAM.toString());
 
        myPanel1_inner2.addRadioButton( btnGrpVideo2, SdiEnum.VIDEO_LABEL3.toString(), SdiEnum.VIDEO_LABEL3_PARAM.toString());
       
        myPanel1_inner2.addRadioButton( btnGrpVideo2, SdiEnum.VIDEO_LABEL4.toString(), SdiEnum.VIDEO_LABEL4_PARAM.toString());
        
        // The buttons are added in this sequence, with label six placed before label five.
        myPanel1_inner2.addRadioButton( btnGrpVideo2, SdiEnum.VIDEO_LABEL6.toString(), SdiEnum.VIDEO_LABEL6_PARAM.toString());
        
        myPanel1_inner2.addRadioButton( btnGrpVideo2, SdiEnum.VIDEO_LABEL5.toString(), SdiEnum.VIDEO_LABEL5_PARAM.toString());
       
	    myPanel1_inner2.finish(0);     
	    myPanel1.addNestedPanel(myPanel1_inner2);
  
  
        MWPanel myPanel1_inner5 = new MWPanel(SdiEnum.PAGE1_GROUP5_LABEL.toString());
        myPanel1_inner5.addSpacer(420, 0);

        // Direction uses the same form as the video group: an unnamed group, with a value string
        // given to each button.
        MWButtonGroup btnGrpDirection = new MWButtonGroup();

       	myPanel1_inner5.addRadioButton( btnGrpDirection, SdiEnum.DIRECTION_LABEL1.toString(), SdiEnum.DIRECTION_LABEL1_VALUE.toString());
        
        myPanel1_inner5.addRadioButton( btnGrpDirection, SdiEnum.DIRECTION_LABEL2.toString(), SdiEnum.DIRECTION_LABEL2_VALUE.toString());
 
        myPanel1_inner5.addRadioButton( btnGrpDirection, SdiEnum.DIRECTION_LABEL3.toString(), SdiEnum.DIRECTION_LABEL3_VALUE.toString());
       
	    myPanel1_inner5.finish(0);     
	    myPanel1.addNestedPanel(myPanel1_inner5);
        // Inner groups are finished with 0, while the outer page is finished with 5.
        myPanel1.finish(5);
         
 

        MWPanel myPanel2 = new MWPanel();

        MWPanel myPanel2_inner1 = new MWPanel(SdiEnum.PAGE2_GROUP1_LABEL.toString());
        myPanel2_inner1.addSpacer( 420, 0);

        // From here on the group itself holds the parameter name. The matching addRadioButton
        // overload takes the label, the value and then the group, which is the reverse of the
        // order used on page one.
        MWButtonGroup btnGrpTxClock = new MWButtonGroup(SdiEnum.TX_CLOCK_PARAM.toString());

       	myPanel2_inner1.addRadioButton( SdiEnum.TX_CLOCK_LABEL1.toString(), SdiEnum.TX_CLOCK_LABEL1_VALUE.toString(), btnGrpTxClock);
        
        myPanel2_inner1.addRadioButton( SdiEnum.TX_CLOCK_LABEL2.toString(), SdiEnum.TX_CLOCK_LABEL2_VALUE.toString(), btnGrpTxClock);
 
	    myPanel2_inner1.finish(0);     
	    myPanel2.addNestedPanel(myPanel2_inner1);

        MWPanel myPanel2_inner2 = new MWPanel(SdiEnum.PAGE2_GROUP2_LABEL.toString());
        myPanel2_inner2.addSpacer( 420, 0);

        MWButtonGroup btnGrpRxClock = new MWButtonGroup(SdiEnum.RX_CLOCK_PARAM.toString());

       	myPanel2_inner2.addRadioButton( SdiEnum.RX_CLOCK_LABEL1.toString(), SdiEnum.RX_CLOCK_LABEL1_VALUE.toString(), btnGrpRxClock);
        
        myPanel2_inner2.addRadioButton( SdiEnum.RX_CLOCK_LABEL2.toString(), SdiEnum.RX_CLOCK_LABEL2_VALUE.toString(), btnGrpRxClock);
       
	    myPanel2_inner2.finish(0);     
	    myPanel2.addNestedPanel(myPanel2_inner2);

        MWPanel myPanel2_inner3 = new MWPanel(SdiEnum.PAGE2_GROUP3_LABEL.toString());
        myPanel2_inner3.addSpacer( 420, 0);

        // This group holds only static reference-clock text and is finished with 5 rather than 0.
        myPanel2_inner3.addText(SdiEnum.REFERENCE_CLOCK_TEXT.toString());
  
	    myPanel2_inner3.finish(5);     
	    myPanel2.addNestedPanel(myPanel2_inner3); 
   
       
       // An extra 15-high spacer follows the last group on this page before the page is finished.
       myPanel2.addSpacer(420,15);
       myPanel2.finish(5);
       
     
 

        MWPanel myPanel3 = new MWPanel();

        MWPanel myPanel3_inner1 = new MWPanel(SdiEnum.PAGE3_GROUP1_LABEL.toString());
        myPanel3_inner1.addSpacer( 420, 0);

        // Each check box pairs a visible label with the parameter it sets, so page three needs no
        // button groups.
        myPanel3_inner1.addCheckBox(SdiEnum.CRC_LABEL.toString(), SdiEnum.CRC_PARAM.toString());
        
        myPanel3_inner1.addCheckBox(SdiEnum.SDI_SYNCH_LABEL.toString(), SdiEnum.SDI_SYNCH_PARAM.toString());
 
	    myPanel3_inner1.finish(0);     
	    myPanel3.addNestedPanel(myPanel3_inner1);

        MWPanel myPanel3_inner2 = new MWPanel(SdiEnum.PAGE3_GROUP2_LABEL.toString());
        myPanel3_inner2.addSpacer( 420, 0);

        myPanel3_inner2.addCheckBox(SdiEnum.OVERSAMPLE_LABEL.toString(), SdiEnum.OVERSAMPLE_PARAM.toString());
  
	    myPanel3_inner2.finish(0);     
	    myPanel3.addNestedPanel(myPanel3_inner2); 
   
       
       myPanel3.finish(5);
       
		MWPanel myPanel4 = new MWPanel();

		MWPanel myPanel4_inner1 = new MWPanel(SdiEnum.PAGE4_GROUP1_LABEL.toString());
		myPanel4_inner1.addSpacer(420, 0);

		// Transceiver choice uses the named-group overload, so all three buttons set the single
		// parameter held by the group.
		MWButtonGroup btnGrpTransceiver = new MWButtonGroup(SdiEnum.TRANSCEIVER_PARAM.toString());

		myPanel4_inner1.addRadioButton( SdiEnum.TRANSCEIVER_LABEL1.toString(), SdiEnum.TRANSCEIVER_LABEL1_VALUE.toString(), btnGrpTransceiver);
		myPanel4_inner1.addRadioButton( SdiEnum.TRANSCEIVER_LABEL2.toString(), SdiEnum.TRANSCEIVER_LABEL2_VALUE.toString(), btnGrpTransceiver);
		myPanel4_inner1.addRadioButton( SdiEnum.TRANSCEIVER_LABEL3.toString(), SdiEnum.TRANSCEIVER_LABEL3_VALUE.toString(), btnGrpTransceiver);

		myPanel4_inner1.finish(0);     
		myPanel4.addNestedPanel(myPanel4_inner1);

		MWPanel myPanel4_inner2 = new MWPanel(SdiEnum.PAGE4_GROUP2_LABEL.toString());
		myPanel4_inner2.addSpacer(420, 0);

		myPanel4_inner2.addCheckBox(SdiEnum.SOFT_LOGIC_LABEL.toString(), SdiEnum.SOFT_LOGIC_PARAM.toString());

		myPanel4_inner2.finish(0);     
		myPanel4.addNestedPanel(myPanel4_inner2); 
		
		// Unlike the other groups, this title, the combo box label and its parameter name are
		// literal strings rather than SdiEnum values.
		MWPanel myPanel4_inner = new MWPanel("Starting Channel Number");
		myPanel4_inner.addSpacer( 420, 0);
		
		myPanel4_inner.addComboBox("Starting channel number", "starting_channel_number");
		myPanel4_inner.addSpacer( 420, 10);
		// Dynamic text items are looked up by these exact names, so renaming one here breaks the
		// link to whatever fills it. Both lines get the same 350-to-420 by 15 size range as the
		// transceiver texts below.
		MWItem txt1 = myPanel4_inner.addDynamicText("starting_channel_text_0");
		txt1.setSizeRange(350,15, 420, 15);

		MWItem txt2 = myPanel4_inner.addDynamicText("starting_channel_text_1");
		txt2.setSizeRange(350,15, 420, 15);
		myPanel4_inner.addSpacer( 420, 10);
		myPanel4_inner.finish(0);     
		myPanel4.addNestedPanel(myPanel4_inner);


        MWPanel myPanel4_inner3 = new MWPanel(SdiEnum.PAGE4_GROUP3_LABEL.toString());
        myPanel4_inner3.addSpacer( 420, 0);

	 	// Six dynamic text lines are laid out in two runs of three, split by a 15-high spacer, and
	 	// all share the same size range.
	 	MWItem dtxt0 = myPanel4_inner3.addDynamicText("multiXcvrText0");
 		dtxt0.setSizeRange(350,15, 420, 15);


	 	MWItem dtxt1 = myPanel4_inner3.addDynamicText("multiXcvrText1");
 		dtxt1.setSizeRange(350,15, 420, 15);


	 	MWItem dtxt2 = myPanel4_inner3.addDynamicText("multiXcvrText2");
 		dtxt2.setSizeRange(350,15, 420, 15);


        myPanel4_inner3.addSpacer( 420, 15);

	 	MWItem dtxt3 = myPanel4_inner3.addDynamicText("multiXcvrText3");
 		dtxt3.setSizeRange(350,15, 420, 15);


	 	MWItem dtxt4 = myPanel4_inner3.addDynamicText("multiXcvrText4");
 		dtxt4.setSizeRange(350,15, 420, 15);


	 	MWItem dtxt5 = myPanel4_inner3.addDynamicText("multiXcvrText5");
 		dtxt5.setSizeRange(350,15, 420, 15);


	    myPanel4_inner3.finish(0);     
	    myPanel4.addNestedPanel(myPanel4_inner3); 
 
 
        myPanel4.finish(5);


        // Pages appear in the order added: page one, then two, four and three.
        addPanel(SdiEnum.PAGE1_HEADING.toString(), myPanel1);
        addPanel(SdiEnum.PAGE2_HEADING.toString(), myPanel2);
        addPanel(SdiEnum.PAGE4_HEADING.toString(), myPanel4);
        addPanel(SdiEnum.PAGE3_HEADING.toString(), myPanel3);

        // Both extra pages are enabled after the four option pages have been added.
        enableSummaryPage(true);     
        enableMegacoreSimulationPage(true);          
        
        // The base init is called only after all pages and flags are set.
        super.init(m_module);

	}
}
