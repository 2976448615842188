// Stand-in for Forge's ConfigElement: shows a config category, or one property, on a config
// screen.
package net.minecraftforge.common.config;

import cpw.mods.fml.client.config.ConfigGuiType;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;

public class ConfigElement implements IConfigElement {

    private final ConfigCategory category;
    private final Property property;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.property = null;
    }

    public ConfigElement(Property property) {
        this.category = null;
        this.property = property;
    }

    public String getName() {
        return category != null ? category.getName() : property.getName();
    }

    public boolean isProperty() {
        return property != null;
    }

    /**
     * A category, or the property's type: a boolean, an integer or a string.
     */
    public ConfigGuiType getType() {
        if (property == null) {
            return ConfigGuiType.CONFIG_CATEGORY;
        }
        return property.getType() == Property.Type.BOOLEAN ? ConfigGuiType.BOOLEAN
                : property.getType() == Property.Type.INTEGER ? ConfigGuiType.INTEGER : ConfigGuiType.STRING;
    }

    public String getComment() {
        return category != null ? category.comment : property.comment;
    }

    /**
     * Only properties are listed; in Forge a category's child categories are listed too, but this
     * stub's categories have none.
     */
    public List<IConfigElement> getChildElements() {
        List<IConfigElement> children = new ArrayList<IConfigElement>();
        if (category != null) {
            for (Property child : category.getValues().values()) {
                children.add(new ConfigElement(child));
            }
        }
        return children;
    }

    public Object get() {
        return property == null ? null : property.getString();
    }

    public void set(Object value) {
        property.set(String.valueOf(value));
    }
}
