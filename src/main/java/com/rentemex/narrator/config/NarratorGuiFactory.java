package com.rentemex.narrator.config;

import cpw.mods.fml.client.IModGuiFactory;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

/**
 * Named by @Mod(guiFactory) in Narrator. The mod list's Config button opens GuiNarratorConfig
 * through it; the mod adds no runtime option categories.
 */
public class NarratorGuiFactory implements IModGuiFactory {

  @Override
  public void initialize(Minecraft minecraftInstance) {}

  @Override
  public Class<? extends GuiScreen> mainConfigGuiClass() {
    return GuiNarratorConfig.class;
  }

  @Override
  public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
    return null;
  }

  @Override
  public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element) {
    return null;
  }
}
