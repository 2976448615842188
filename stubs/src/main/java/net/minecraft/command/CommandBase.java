// Stand-in for the game's CommandBase: the base of a command, with the tab-completion helper.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand {

    public int func_82362_a() {
        return 4;
    }

    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    /**
     * The options that start with the last argument, in any case.
     */
    public static List func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<String>();
        for (String option : options) {
            if (option.regionMatches(true, 0, last, 0, last.length())) {
                matches.add(option);
            }
        }
        return matches;
    }
}
