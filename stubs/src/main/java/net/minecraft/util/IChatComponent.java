// Stand-in for the game's IChatComponent: a piece of chat text.
package net.minecraft.util;

import java.util.List;

public interface IChatComponent {
    String func_150261_e();

    ChatStyle func_150256_b();

    List func_150253_a();

    String func_150254_d();

    String func_150260_c();
}
