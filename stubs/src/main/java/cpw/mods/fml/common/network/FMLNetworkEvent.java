// Stand-in for FML's FMLNetworkEvent: ClientConnectedToServerEvent is posted on the FML bus when
// the client joins a world or server.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {

    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
    }
}
