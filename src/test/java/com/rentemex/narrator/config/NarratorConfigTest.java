/*
 * Writes a Narrator.cfg with a few hand-written entries, runs NarratorConfig.init on it without
 * starting the game, then checks both the text written back and the static values loaded.
 */
package com.rentemex.narrator.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class NarratorConfigTest {

  @Test
  public void initWritesTheThreeCategoriesAndBlankEntriesFollowTheDefaults() throws Exception {
    File file = new File(Files.createTempDirectory("narrator-config").toFile(), "Narrator.cfg");
    Files.write(file.toPath(), ("general {\n    I:defaultHoverDelay=300\n    B:defaultListenersEnabled=false\n}\n"
        + "listeners_enabled {\n    S:enableBookListener=TRUE\n    S:enableChatListener=yes\n}\n"
        + "listeners_hover_delay {\n    S:blockNarratorHoverDelay=fast\n    S:bookNarratorHoverDelay=120\n}\n")
        .getBytes(StandardCharsets.UTF_8));

    // The file mixes valid entries with odd ones ("yes", "fast") so both the kept values and the
    // fallbacks can be checked below.
    NarratorConfig.init(file);

    String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    assertTrue(written.contains("general {"));
    assertTrue(written.contains("listeners_enabled {"));
    assertTrue(written.contains("listeners_hover_delay {"));
    // A blank entry is written blank, so it keeps following the general default.
    assertTrue(written.contains("S:enableMobListener=\n"));
    // Entries absent from the file are added with their defaults, e.g. cacheMaxSizeMB at 1000.
    assertTrue(written.contains("I:cacheMaxSizeMB=1000"));

    // defaultListenersEnabled=false turns off the absent mob listener, "TRUE" counts as true and
    // "yes" does not. The absent mob delay and the unreadable "fast" both take defaultHoverDelay's
    // 300, while 120 is kept.
    assertFalse(NarratorConfig.enableMobListener);
    assertTrue(NarratorConfig.enableBookListener);
    assertFalse(NarratorConfig.enableChatListener);
    assertEquals(300, NarratorConfig.mobNarratorHoverDelay);
    assertEquals(300, NarratorConfig.blockNarratorHoverDelay);
    assertEquals(120, NarratorConfig.bookNarratorHoverDelay);
  }
}
