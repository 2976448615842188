// Stand-in for the game's ServerData: a saved server's name, message of the day and player count.
package net.minecraft.client.multiplayer;

public class ServerData {

    public String field_78847_a;
    public String field_78845_b;
    public String field_78846_c;
    public String field_78843_d;

    public ServerData(String name, String ip) {
        this.field_78847_a = name;
        this.field_78845_b = ip;
    }
}
