package com.torrazo.sopcmodel.beanelement;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopcmodel.util.Message;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the system builder's bean module. Its parameters are the public bean properties of
 * the subclass that have both a getter and a setter, each with one descriptor.
 */
public abstract class BeanModule implements IModule
{
    private final BeanElementClass elementClass;
    private final Map<String, PropertyDescriptor> properties = new TreeMap<String, PropertyDescriptor>();
    private final Map<String, ParameterDescriptor> descriptors = new TreeMap<String, ParameterDescriptor>();
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private String name;

    protected BeanModule(BeanElementClass elementClass)
    {
        this.elementClass = elementClass;
        // Until the host names the instance, it goes by the name of its kind.
        this.name = elementClass.getName().toLowerCase();
        try
        {
            // Properties of this class itself are not parameters, hence the stop class.
            for (PropertyDescriptor pd : Introspector.getBeanInfo(getClass(), BeanModule.class).getPropertyDescriptors())
            {
                if (pd.getReadMethod() != null && pd.getWriteMethod() != null)
                {
                    properties.put(pd.getName(), pd);
                    descriptors.put(pd.getName(), new ParameterDescriptor(pd.getName()));
                }
            }
        }
        catch (IntrospectionException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Run once after construction, by the element class that builds the module.
     */
    public abstract void init();

    public BeanElementClass getElementClass()
    {
        return elementClass;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public ParameterDescriptor getParameterDescriptor(String parameterName)
    {
        return descriptors.get(parameterName);
    }

    public Collection<IParameterDescriptor> getParameterDescriptors()
    {
        return new ArrayList<IParameterDescriptor>(descriptors.values());
    }

    public Object getValue(String parameterName)
    {
        try
        {
            return property(parameterName).getReadMethod().invoke(this);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String getValueString(String parameterName)
    {
        return String.valueOf(getValue(parameterName));
    }

    /**
     * Sets a parameter from its text through the bean's setter, as a host or a wizard does.
     */
    public void setValueString(String parameterName, String text)
    {
        PropertyDescriptor pd = property(parameterName);
        Class<?> type = pd.getPropertyType();
        Object value = text;
        if (type == int.class)
        {
            value = Integer.valueOf(text.trim());
        }
        else if (type == boolean.class)
        {
            value = Boolean.valueOf(text.trim());
        }
        try
        {
            pd.getWriteMethod().invoke(this, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private PropertyDescriptor property(String parameterName)
    {
        PropertyDescriptor pd = properties.get(parameterName);
        if (pd == null)
        {
            throw new IllegalArgumentException("No parameter " + parameterName);
        }
        return pd;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changes.addPropertyChangeListener(listener);
    }

    protected void fireChangeEvent(String parameterName, Object oldValue, Object newValue)
    {
        changes.firePropertyChange(parameterName, oldValue, newValue);
    }

    /**
     * Logs an Error for each parameter whose value lies outside all of its legal ranges, and then
     * answers false. A parameter without legal ranges takes any value.
     */
    protected boolean validateAllParameterRanges(IMessageLogger logger)
    {
        boolean result = true;
        for (ParameterDescriptor pd : descriptors.values())
        {
            List<IParameterDescriptor.Range> ranges = pd.getLegalRanges();
            if (ranges == null)
            {
                continue;
            }
            Comparable value = (Comparable) getValue(pd.getName());
            boolean legal = false;
            for (IParameterDescriptor.Range range : ranges)
            {
                legal |= value != null && value.compareTo(range.getMin()) >= 0 && value.compareTo(range.getMax()) <= 0;
            }
            if (!legal)
            {
                Message m = Message.create(EMessageID.ValidationRelated);
                m.setLevel(EMessageLevel.Error);
                m.setProblemDescription(pd.getName() + ": " + value + " is outside its legal values");
                logger.receiveMessage(m);
                result = false;
            }
        }
        return result;
    }

    public boolean hasExtension(Class clazz)
    {
        return clazz.isInstance(this);
    }

    /**
     * The module itself where it is of the asked type, else null.
     */
    public <T> T getExtension(Class<T> clazz)
    {
        return clazz.isInstance(this) ? clazz.cast(this) : null;
    }
}
