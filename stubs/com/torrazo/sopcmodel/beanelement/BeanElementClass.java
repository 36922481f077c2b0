package com.torrazo.sopcmodel.beanelement;

import com.torrazo.entityinterfaces.IElementClass;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the system builder's element class of a bean module: it is named by the type's
 * Name annotation, builds instances and keeps extensions by type.
 */
public class BeanElementClass implements IElementClass
{
    private final Class<? extends BeanModule> type;
    private final Map<Class, Object> extensions = new HashMap<Class, Object>();

    private BeanElementClass(Class<? extends BeanModule> type)
    {
        this.type = type;
    }

    public static BeanElementClass create(Class<? extends BeanModule> type)
    {
        return new BeanElementClass(type);
    }

    public String getName()
    {
        return type.getAnnotation(BeanElementAnnotation.Name.class).value();
    }

    /**
     * Builds the bean through its (BeanElementClass) constructor, then runs its init.
     */
    public Object newInstance()
    {
        try
        {
            BeanModule module = type.getConstructor(BeanElementClass.class).newInstance(this);
            module.init();
            return module;
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    public void addExtension(Object extension, Class type)
    {
        extensions.put(type, extension);
    }

    public boolean hasExtension(Class clazz)
    {
        return extensions.containsKey(clazz);
    }

    public <T> T getExtension(Class<T> clazz)
    {
        return clazz.cast(extensions.get(clazz));
    }
}
