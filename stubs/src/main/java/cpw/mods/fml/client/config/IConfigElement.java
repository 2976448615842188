// Stand-in for FML's IConfigElement: one entry of a config screen, a category or a property.
package cpw.mods.fml.client.config;

import java.util.List;

public interface IConfigElement {
    String getName();

    boolean isProperty();

    ConfigGuiType getType();

    String getComment();

    List<IConfigElement> getChildElements();

    Object get();

    void set(Object value);
}
