// Stand-in for the game's FlatGeneratorInfo: the layers of a superflat world.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;

public class FlatGeneratorInfo {

    private final List<FlatLayerInfo> flatLayers = new ArrayList<FlatLayerInfo>();

    public List<FlatLayerInfo> func_82650_c() {
        return flatLayers;
    }
}
