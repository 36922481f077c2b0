/*
 * Runs the SDI wizard by itself in a Swing frame. main builds an MWModelSDI module, takes its
 * IMegaWizard extension, shows that extension's root component in a frame, and passes preferences,
 * the device family and the tool context to the wizard. The single launcher instance acts as both
 * message logger and event handler. It prints whatever it receives and exits the JVM when the
 * wizard reports Finished or Canceled.
 */
package com.torrazo.megawizard.sdi;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.message.IMessage;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.EMegaWizardState;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEvent;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEventHandler;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Proof-of-concept launcher for a MegaWizard2 + model
 */
public class SDITestLauncher implements IMessageLogger, IMegaWizardEventHandler
{
    /**
     * The field is static so the instance handler processEvent can reach the wizard that main set
     * up.
     */
    private static IMegaWizard megaWizard = null;

    private SDITestLauncher()
    {

    }

    public static void main(String[] args)
    {
		IElementClass ieCls = BeanElementClass.create(MWModelSDI.class);
		IModule m_module = (IModule) ieCls.newInstance();
		
        JFrame myframe = new JFrame("MegaWizard2");
        megaWizard = m_module.getExtension(IMegaWizard.class);
		SDITestLauncher me = new SDITestLauncher();
		
		if (megaWizard != null)
		{
			// The same object is passed twice, once as the message sink and once as the event
			// handler.
			myframe.setContentPane(megaWizard.getMegaWizardRoot(me, me));
		}
		
		
		Map<String, String> userPreferences = new HashMap<String, String>();
		userPreferences.put("testTime", "ms");
		userPreferences.put("testMemory", "KBytes");
		userPreferences.put("testFrequency", "Hz");

		// Preferences are sent as the map's toString text, in the form {key=value, ...}. Since
		// this is a HashMap, the order of the entries is not fixed.
		megaWizard.setPreferences(userPreferences.toString());
        megaWizard.setDeviceFamily(DeviceFamily.getDeviceFamily(IDeviceFamily.EDeviceFamily.STRATIXIIGX));
        megaWizard.setAllowedDeviceFamilies(DeviceFamily.getDeviceFamilies());
        megaWizard
                .setToolContext(IMegaWizard.EToolContext.STANDALONE);
        

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

        // The frame has not been packed yet, so its size is still 0 by 0. On a 1920 by 1080 screen
        // this gives x = 1920/4 = 480 and y = 1080/5 = 216.
        int x = (int)( ( d.getWidth() - myframe.getWidth() ) / 4 );
        int y = (int)( ( d.getHeight() - myframe.getHeight() ) / 5 );
 
        myframe.setLocation( x, y );
        myframe.pack();
        myframe.setVisible(true);
        
        myframe.addWindowListener
        (
            new WindowAdapter()
            {
                public void windowClosing( WindowEvent winEvt )
                { 
                    // Closing the window ends the whole JVM.
                    System.exit( 0 ); 
                }
            }
        );
    }
    
    public void receiveMessage(IMessage message)
    {
        System.out.println("message received from GUI " + message);
    }

    public void processEvent(IMegaWizardEvent event)
    {
        System.out.println("event received from GUI " + event);
        // The state names are compared without regard to case. On Finished the preferences are
        // read, the result is discarded, and the JVM exits. Canceled exits without reading
        // anything, and any other state is only printed.
        if( event.getState().toString().equalsIgnoreCase(EMegaWizardState.Finished.toString()) )
        {
            megaWizard.getPreferences();
            System.exit(0);
        }
        else if(event.getState().toString().equalsIgnoreCase(EMegaWizardState.Canceled.toString()))
        {
            System.exit(0);
        }
    }
}
