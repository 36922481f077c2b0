/*
 * Describes the SDI component to the library as an element class and a catalog card. It supplies
 * fixed name, description and version values. newInstance builds MWModelSDI through
 * BeanElementClass and links each new instance back to this class. Extension and tag lookups
 * answer from constants.
 */
package com.torrazo.megawizard.sdi;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.librarianinterfaces.ECatalogCardTag;
import com.torrazo.librarianinterfaces.ICatalogCard;
import com.torrazo.librarianinterfaces.IVersion;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.util.Version;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * SDI MW model class representative
 */
public class MWModelClassSDI implements IElementClass, ICatalogCard
{
    private String      name            = "sdi";
    private String      displayName     = "Altera SDI Compiler";
    private String      description     = "Altera\'s SDI Compiler MegaCore Function";
    private IVersion    version         = Version.create("9.0");
    private static final String  author = "Altera Corporation";

    /**
     * A bean element class is built for MWModelSDI, and a new instance is created from it and
     * cast. That instance gets this object as its element-class extension.
     */
    public MWModelSDI newInstance()
    {
        IElementClass ieCls = BeanElementClass.create(MWModelSDI.class);
        MWModelSDI result = (MWModelSDI)ieCls.newInstance();
        result.setElementClassExtensions(this);
        return result;
    }

    public String getName()
    {
        return name;
    }
    
   public String getDisplayName()
    {
        return displayName;
    }

    public IVersion getVersion()
    {
        return version;
    }
    
    public String getDescription()
     {
         return description;
     }

    public Collection getCategories()
    {
        // A new single-entry list is built on every call.
        Collection cCategories = new ArrayList();
        cCategories.add("Interfaces");
        return cCategories;
    }    
    /**
     * Returns null even though getTag answers AUTHORSHIP with the author constant.
     */
    public String getAuthorship()
    {
        return null;
    }
    public Collection getParameterStatics()
    {
        return null;
    }
    public Collection getSourceFiles()
    {
        return null;
    }
    
    public boolean instanceHasExtension(Class clazz)
    {
        return false;
    }
    public boolean hasExtension(Class clazz)
    {
        return (getExtension(clazz) != null);
    }
    
    public <T> T getExtension(Class<T> clazz)
   {
        // The test passes when clazz is IElementClass or one of its supertypes, such as Object.
        // Any other class gives null, so hasExtension is false for it.
        if(clazz.isAssignableFrom(IElementClass.class)){
            return (T)this;
        }else{
            return null;
        }
    }    
   
    public Class<?> getType() {
        return IElementClass.class;
    }
    public Class<?> getSubtype() {
        return IModule.class;
    }

    /**
     * The cast is unchecked, so this is returned whatever type is asked for.
     */
    public <X> X getObject(Class<X> type) {
        return (X) this;
    }
    public  Map<ECatalogCardTag,String> getTags() {
        // Only INTERNAL_COMPONENT is listed here, although getTag also answers AUTHORSHIP and
        // CONNECTION_TYPES.
        HashMap<ECatalogCardTag,String> map = new HashMap<ECatalogCardTag,String>();
        
        map.put(ECatalogCardTag.INTERNAL_COMPONENT, "true");

        return map;
    }
    public String getTag(ECatalogCardTag key) {
        // A null key makes the enum switch throw a NullPointerException.
        switch(key)
        {
            case AUTHORSHIP:
                return author;
            case CONNECTION_TYPES:
                return "avalon";
            case INTERNAL_COMPONENT:
                return "true";
            default:
                return null;
        }
    }
      

}
