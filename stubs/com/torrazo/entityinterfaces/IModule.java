package com.torrazo.entityinterfaces;

import com.torrazo.entityinterfaces.message.IMessageLogger;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the system builder's module: a parameterized element that validates itself and
 * offers connection points.
 */
public interface IModule extends IElement
{
    IElementClass getElementClass();

    Collection<IParameterDescriptor> getParameterDescriptors();

    String getValueString(String parameterName);

    boolean validateSelf(IMessageLogger logger);

    List<IConnectionPoint> elaborate();

    boolean hasExtension(Class clazz);

    <T> T getExtension(Class<T> clazz);
}
