// Stand-in for the host program's StarIntrospector: bean info of a class from its @StarBean and @StarBeanProperty annotations.
package star.coremodule;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

public class StarIntrospector {

    /** Display name and hint from @StarBean (else the simple class name); properties from the annotated getters. */
    public static BeanInfo getBeanInfo(Class<?> type) throws IntrospectionException {
        StarBean bean = type.getAnnotation(StarBean.class);
        BeanDescriptor descriptor = new BeanDescriptor(type);
        descriptor.setDisplayName(bean != null && !bean.display().isEmpty() ? bean.display() : type.getSimpleName());
        descriptor.setShortDescription(bean != null && !bean.hint().isEmpty() ? bean.hint() : descriptor.getDisplayName());
        PropertyDescriptor[] properties = properties(type);
        return new SimpleBeanInfo() {
            @Override
            public BeanDescriptor getBeanDescriptor() {
                return descriptor;
            }

            @Override
            public PropertyDescriptor[] getPropertyDescriptors() {
                return properties;
            }
        };
    }

    private static PropertyDescriptor[] properties(Class<?> type) throws IntrospectionException {
        List<PropertyDescriptor> list = new ArrayList<>();
        for (Method getter : type.getMethods()) {
            StarBeanProperty p = annotation(getter);
            if (p == null || p.hidden() || getter.getParameterCount() != 0 || getter.getReturnType() == void.class
                    || Modifier.isStatic(getter.getModifiers())) {
                continue;
            }
            String name = getter.getName().replaceFirst("^(get|is)(?=[A-Z])", "");
            Method setter = p.readOnly() ? null : setter(type, name, getter.getReturnType());
            PropertyDescriptor d = new PropertyDescriptor(name, getter, setter);
            d.setDisplayName(p.display().isEmpty() ? name : p.display());
            d.setShortDescription(p.hint().isEmpty() ? d.getDisplayName() : p.hint());
            d.setExpert(p.expert());
            d.setValue("index", p.index());
            if (PropertyEditor.class.isAssignableFrom(p.editor())) {
                d.setPropertyEditorClass(p.editor());
            }
            list.add(d);
        }
        // Ordered by the annotation's index, then by name (getMethods has no fixed order).
        list.sort(Comparator.comparingInt((PropertyDescriptor d) -> (Integer) d.getValue("index"))
                .thenComparing(PropertyDescriptor::getName));
        return list.toArray(new PropertyDescriptor[0]);
    }

    /** The annotation on the method or on the method it overrides. */
    private static StarBeanProperty annotation(Method m) {
        for (Class<?> c = m.getDeclaringClass(); c != null; c = c.getSuperclass()) {
            try {
                StarBeanProperty p = c.getDeclaredMethod(m.getName()).getAnnotation(StarBeanProperty.class);
                if (p != null) {
                    return p;
                }
            } catch (NoSuchMethodException e) {
                // not declared here
            }
        }
        return null;
    }

    private static Method setter(Class<?> type, String name, Class<?> valueType) {
        try {
            return type.getMethod("set" + name, valueType);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
