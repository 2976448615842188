// Stand-in for FML's ConfigGuiType: the kind of a config element, which picks its row on a config
// screen.
package cpw.mods.fml.client.config;

public enum ConfigGuiType {
    STRING, INTEGER, BOOLEAN, CONFIG_CATEGORY
}
