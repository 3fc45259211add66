package com.calvera.lib.leatherman.date;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric: SLF4J binds to logback-android, which needs Android's Environment.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerDateFormatTest {

  /** The server's dates (e.g. an authKey's expiry) are UTC, with or without milliseconds. */
  @Test
  public void parsesServerDatesAsUtcAndFormatsThemBack() throws Exception {
    Date date = new ServerDateFormat().parse("2026-01-02T03:04:05");
    assertEquals(1767323045000L, date.getTime());
    assertEquals(date, new ServerDateFormat().parse("2026-01-02T03:04:05.678"));
    assertEquals("2026-01-02T03:04:05.000", new ServerDateFormat().format(date));
  }
}
