/*
 * Runs the steps a system builder takes to make an SDI module, printing what each one returns. It
 * registers the SDI library entry in a Conan catalog and takes its first card. It makes a
 * BeanModule from the card's element class, names it, and sets its family and parameters from the
 * command line. It then validates the module, elaborates its connection points and generates HDL
 * into the output folder. The steps must come in this order, since generation works on the module
 * as the earlier steps left it.
 */
package example;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.ISetDeviceFamily;
import com.torrazo.librarianinterfaces.ICatalogCard;
import com.torrazo.megawizard.sdi.MWModelSDILibraryInitializer;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopclibrary.conan.Conan;

import java.io.File;

/**
 * Does the system builder's part for the SDI module: loads the library entry, creates the module
 * from its card, sets the family and parameters, validates, elaborates and generates.
 *
 * Usage: SystemBuilderExample <output folder> <device family> [parameter=value ...]
 */
public class SystemBuilderExample
{
    public static void main(String[] args)
    {
        // Every message from the library hook, validation and generation goes through this one
        // logger to standard output.
        IMessageLogger logger = message -> System.out.println("message: " + message);

        Conan conan = new Conan();
        // The initializer puts its card into this catalog; the next line takes item 0, so it
        // expects that card to be the first item.
        new MWModelSDILibraryInitializer().addToLibrary(conan, logger);
        ICatalogCard card = (ICatalogCard) conan.getItems().get(0);
        System.out.println("card: " + card.getName() + ", " + card.getDisplayName() + ", version " + card.getVersion()
            + ", " + card.getDescription() + ", categories " + card.getCategories() + ", tags " + card.getTags());

        // The element class on the card builds the module instance; the cast holds because the SDI
        // element class makes a BeanModule subclass.
        BeanModule module = (BeanModule) card.getObject(IElementClass.class).newInstance();
        // A system builder names an instance after its kind and its number in the system.
        module.setName(card.getName() + "0");
        System.out.println("element class: " + module.getElementClass().getExtension(IElementClassCoreInfo.class)
            + "; " + module.getElementClass().getExtension(IElementClassDocumentationInfo.class));

        // args[1] must match a family's display name exactly, for example "Stratix II GX"; any
        // other text ends the run with IllegalArgumentException before any parameter is set.
        module.getExtension(ISetDeviceFamily.class).setDeviceFamily(family(args[1]));
        for (int i = 2; i < args.length; i++)
        {
            // The limit of 2 splits only at the first '=', so "a=b=c" gives name "a" and value
            // "b=c"; an argument with no '=' gives a one-element array, and pair[1] then throws
            // ArrayIndexOutOfBoundsException.
            String[] pair = args[i].split("=", 2);
            module.setValueString(pair[0], pair[1]);
        }
        // The result of validation is only printed, so elaboration and generation still run when
        // it is false.
        System.out.println("validateSelf: " + module.validateSelf(logger));
        for (IConnectionPoint point : module.elaborate())
        {
            System.out.println("connection point " + point);
        }

        File outputDir = new File(args[0]);
        IModuleGenerateFromIPTB2 generation = module.getExtension(IModuleGenerateFromIPTB2.class);
        // Both destination paths are the same folder, so all generated files land in args[0].
        generation.setDestinationPaths(outputDir, outputDir);
        generation.generateHDL(module.getName(), logger, null);
    }

    /**
     * Searches the families in the order DeviceFamily lists them and returns the first whose
     * display name equals the argument; the comparison is case-sensitive.
     */
    private static IDeviceFamily family(String displayName)
    {
        for (IDeviceFamily family : DeviceFamily.getDeviceFamilies())
        {
            if (family.getDisplayName().equals(displayName))
            {
                return family;
            }
        }
        throw new IllegalArgumentException("No device family " + displayName);
    }
}
