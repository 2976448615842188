// Stand-in for FML's GuiConfigEntries: the rows of a config screen, one per config element: a
// category's button, a boolean's button or a text field for other values, each with its undo and
// reset buttons.
package cpw.mods.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;

public class GuiConfigEntries extends GuiListExtended {

    public final GuiConfig owningScreen;
    public final Minecraft mc;
    public List<IConfigEntry> listEntries = new ArrayList<IConfigEntry>();
    public int maxLabelTextWidth;
    public int labelX;
    public int controlX;
    public int resetX;
    public int controlWidth;
    public int scrollBarX;

    public GuiConfigEntries(GuiConfig parent, Minecraft mc) {
        super(mc, parent.field_146294_l, parent.field_146295_m, parent.titleLine2 != null ? 33 : 23, parent.field_146295_m - 32, 20);
        this.owningScreen = parent;
        this.mc = mc;
        for (IConfigElement element : parent.configElements) {
            // Only booleans and categories get their own kind of row; every other type, INTEGER
            // included, gets a plain text field in this stub, where FML also has entries that
            // accept only numbers, and entries for lists and fixed choices.
            if (element.getType() == ConfigGuiType.CONFIG_CATEGORY) {
                listEntries.add(new CategoryEntry(parent, this, element));
            } else if (element.getType() == ConfigGuiType.BOOLEAN) {
                listEntries.add(new BooleanEntry(parent, this, element));
            } else {
                listEntries.add(new StringEntry(parent, this, element));
            }
        }
    }

    /**
     * Lays the rows out for the screen's size: labels as wide as the widest property's name left
     * of the controls, all centred, the undo and reset buttons right of them; then places each
     * row where it is drawn while the list is not scrolled, 4 below the top.
     */
    public void initGui() {
        field_148155_a = owningScreen.field_146294_l;
        field_148158_l = owningScreen.field_146295_m;
        field_148153_b = owningScreen.titleLine2 != null ? 33 : 23;
        field_148154_c = owningScreen.field_146295_m - 32;
        field_148152_e = 0;
        field_148151_d = field_148155_a;
        maxLabelTextWidth = 0;
        for (IConfigElement element : owningScreen.configElements) {
            if (element.isProperty()) {
                maxLabelTextWidth = Math.max(maxLabelTextWidth, mc.field_71466_p.func_78256_a(I18n.func_135052_a(element.getName())));
            }
        }
        int viewWidth = maxLabelTextWidth + 8 + field_148155_a / 2;
        labelX = field_148155_a / 2 - viewWidth / 2;
        controlX = labelX + maxLabelTextWidth + 8;
        resetX = field_148155_a / 2 + viewWidth / 2 - 45;
        int maxEntryRightBound = 0;
        for (IConfigEntry entry : listEntries) {
            maxEntryRightBound = Math.max(maxEntryRightBound, entry.getEntryRightBound());
        }
        scrollBarX = maxEntryRightBound + 5;
        controlWidth = maxEntryRightBound - controlX - 45;
        // FML places a row's controls each time it draws that row. This stub places them all here,
        // once, for the unscrolled list.
        for (int i = 0; i < listEntries.size(); i++) {
            listEntries.get(i).drawEntry(i, field_148152_e + field_148155_a / 2 - func_148139_c() / 2 + 2,
                    field_148153_b + 4 - (int) field_148169_q + i * field_148149_f, func_148139_c(), field_148149_f);
        }
    }

    @Override
    protected int func_148127_b() {
        return listEntries.size();
    }

    @Override
    public int func_148139_c() {
        return owningScreen.field_146294_l;
    }

    @Override
    protected int func_148137_d() {
        return scrollBarX;
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return listEntries.get(index);
    }

    /**
     * A click on a row (mouseClicked): the row under the point gets it; true when it took it.
     */
    public boolean func_148179_a(int x, int y, int mouseEvent) {
        // mouseEvent is ignored in this stub. FML's list passes it on to the row's mousePressed,
        // together with the point relative to the row.
        int index = func_148124_c(x, y);
        return index >= 0 && listEntries.get(index).mousePressed(index, x, y);
    }

    /**
     * includeChildren is ignored in this stub, unlike FML, where it decides whether a category's
     * changed child screen counts. Here a category row's isChanged already checks its child
     * screen.
     */
    public boolean hasChangedEntry(boolean includeChildren) {
        for (IConfigEntry entry : listEntries) {
            if (entry.isChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets each changed row's value in its config element.
     */
    public void saveConfigElements() {
        // This stub returns nothing, where FML's version reports whether a saved element needs a
        // game restart.
        for (IConfigEntry entry : listEntries) {
            if (entry.isChanged()) {
                entry.saveConfigElement();
            }
        }
    }

    public interface IConfigEntry extends GuiListExtended.IGuiListEntry {
        int getLabelWidth();

        int getEntryRightBound();

        /**
         * Places the row's buttons and field where the row is drawn at y (nothing is drawn).
         */
        void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight);

        boolean mousePressed(int index, int x, int y);

        boolean isChanged();

        void saveConfigElement();
    }

    /**
     * A row's name (translated when the language has it), its tooltip (the name, then the
     * element's comment or "No tooltip defined."), and its undo and reset buttons.
     */
    public abstract static class ListEntryBase implements IConfigEntry {
        protected final GuiConfig owningScreen;
        protected final GuiConfigEntries owningEntryList;
        protected final IConfigElement configElement;
        protected final Minecraft mc;
        protected String name;
        protected final GuiButton btnUndoChanges;
        protected final GuiButton btnDefault;
        protected List<String> toolTip;

        public ListEntryBase(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement) {
            this.owningScreen = owningScreen;
            this.owningEntryList = owningEntryList;
            this.configElement = configElement;
            this.mc = Minecraft.func_71410_x();
            String trans = I18n.func_135052_a(configElement.getName());
            this.name = trans;
            this.btnUndoChanges = new GuiButton(0, 0, 0, 18, 18, GuiConfig.UNDO_CHAR);
            this.btnDefault = new GuiButton(0, 0, 0, 18, 18, GuiConfig.RESET_CHAR);
            String comment = configElement.getComment() != null && !configElement.getComment().trim().isEmpty()
                    ? EnumChatFormatting.YELLOW + configElement.getComment() : EnumChatFormatting.RED + "No tooltip defined.";
            this.toolTip = new ArrayList<String>(mc.field_71466_p.func_78271_c(EnumChatFormatting.GREEN + name + "\n" + comment, 300));
        }

        public int getLabelWidth() {
            return mc.field_71466_p.func_78256_a(name);
        }

        public int getEntryRightBound() {
            return owningEntryList.resetX + 40;
        }

        public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight) {
            btnUndoChanges.field_146128_h = owningEntryList.scrollBarX - 44;
            btnUndoChanges.field_146129_i = y;
            btnDefault.field_146128_h = owningEntryList.scrollBarX - 22;
            btnDefault.field_146129_i = y;
        }

        /**
         * The undo and reset buttons take no clicks in this stub. In FML, they undo the row's
         * changes or set it to its default.
         */
        public boolean mousePressed(int index, int x, int y) {
            return false;
        }
    }

    /**
     * A boolean: a button showing the value, which a click toggles.
     */
    public static class BooleanEntry extends ListEntryBase {
        protected final boolean beforeValue;
        protected boolean currentValue;
        protected final GuiButton btnValue;

        public BooleanEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement) {
            super(owningScreen, owningEntryList, configElement);
            this.beforeValue = Boolean.parseBoolean(String.valueOf(configElement.get()));
            this.currentValue = beforeValue;
            this.btnValue = new GuiButton(0, 0, 0, 0, 18, I18n.func_135052_a(String.valueOf(currentValue)));
        }

        @Override
        public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight) {
            btnValue.field_146120_f = owningEntryList.controlWidth;
            btnValue.field_146128_h = owningEntryList.controlX;
            btnValue.field_146129_i = y;
            super.drawEntry(slotIndex, x, y, listWidth, slotHeight);
        }

        @Override
        public boolean mousePressed(int index, int x, int y) {
            if (btnValue.func_146116_c(mc, x, y)) {
                currentValue = !currentValue;
                btnValue.field_146126_j = I18n.func_135052_a(String.valueOf(currentValue));
                return true;
            }
            return false;
        }

        public boolean isChanged() {
            return currentValue != beforeValue;
        }

        public void saveConfigElement() {
            configElement.set(currentValue);
        }
    }

    /**
     * Any other value: a text field holding it.
     */
    public static class StringEntry extends ListEntryBase {
        protected final String beforeValue;
        protected final GuiTextField textFieldValue;

        public StringEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement) {
            super(owningScreen, owningEntryList, configElement);
            this.beforeValue = String.valueOf(configElement.get());
            this.textFieldValue = new GuiTextField(mc.field_71466_p, 0, 0, 0, 16);
            this.textFieldValue.func_146180_a(beforeValue);
        }

        @Override
        public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight) {
            textFieldValue.field_146209_f = owningEntryList.controlX + 2;
            textFieldValue.field_146210_g = y + 1;
            textFieldValue.field_146218_h = owningEntryList.controlWidth - 4;
            super.drawEntry(slotIndex, x, y, listWidth, slotHeight);
        }

        public boolean isChanged() {
            return !beforeValue.equals(textFieldValue.func_146179_b());
        }

        public void saveConfigElement() {
            configElement.set(textFieldValue.func_146179_b());
        }
    }

    /**
     * A category: a 300 wide button, with no label beside it, that opens the screen of its
     * elements (titled as this screen, its second line this one's and " > " and the name).
     */
    public static class CategoryEntry extends ListEntryBase {
        protected GuiScreen childScreen;
        protected final GuiButton btnSelectCategory;

        public CategoryEntry(GuiConfig owningScreen, GuiConfigEntries owningEntryList, IConfigElement configElement) {
            super(owningScreen, owningEntryList, configElement);
            this.childScreen = new GuiConfig(owningScreen, configElement.getChildElements(), owningScreen.modID,
                    owningScreen.allRequireWorldRestart, owningScreen.allRequireMcRestart, owningScreen.title,
                    (owningScreen.titleLine2 == null ? "" : owningScreen.titleLine2) + " > " + name);
            this.btnSelectCategory = new GuiButton(0, 0, 0, 300, 18, I18n.func_135052_a(name));
        }

        @Override
        public int getLabelWidth() {
            return 0;
        }

        @Override
        public int getEntryRightBound() {
            return owningEntryList.field_148155_a / 2 + 155 + 22 + 18;
        }

        @Override
        public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight) {
            btnSelectCategory.field_146128_h = listWidth / 2 - 150;
            btnSelectCategory.field_146129_i = y;
            super.drawEntry(slotIndex, x, y, listWidth, slotHeight);
        }

        @Override
        public boolean mousePressed(int index, int x, int y) {
            if (btnSelectCategory.func_146116_c(mc, x, y)) {
                mc.func_147108_a(childScreen);
                return true;
            }
            return false;
        }

        public boolean isChanged() {
            return ((GuiConfig) childScreen).entryList != null && ((GuiConfig) childScreen).entryList.hasChangedEntry(true);
        }

        public void saveConfigElement() {
            ((GuiConfig) childScreen).entryList.saveConfigElements();
        }
    }
}
