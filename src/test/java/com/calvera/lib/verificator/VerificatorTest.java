/*
 * Checks that VerificatorFactory builds a verifier from field annotations. A valid Reply passes.
 * An invalid one fails with a single VerificatorException naming every failing field, including
 * those inside the @Verify-annotated nested Site.
 */
package com.calvera.lib.verificator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import com.calvera.lib.verificator.exception.VerificatorException;
import com.calvera.lib.verificator.matcher.annotation.MatchRegex;
import com.calvera.lib.verificator.matcher.annotation.NotEmpty;
import com.calvera.lib.verificator.matcher.annotation.PositiveNumber;
import com.calvera.lib.verificator.matcher.annotation.Verify;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Robolectric: the app's logger (logback-android) needs Android. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificatorTest {

  static class Site {
    @PositiveNumber long id;
    Site(long id) { this.id = id; }
  }

  static class Reply {
    @NotEmpty String status;
    /**
     * The date must be four, two and two digits separated by hyphens; "02/01/2026" fails.
     */
    @MatchRegex("\\d{4}-\\d{2}-\\d{2}") String date;
    @Verify Site site;
    Reply(String status, String date, Site site) { this.status = status; this.date = date; this.site = site; }
  }

  /** A server reply passes its annotated checks, nested ones included, or fails with every error named. */
  @Test
  public void checksTheAnnotatedFieldsOfAReply() throws Exception {
    IVerificator<Reply> verificator = new VerificatorFactory().createVerificator(Reply.class);
    verificator.verify(new Reply("OK", "2026-01-02", new Site(3)));
    VerificatorException e = assertThrows(VerificatorException.class,
        () -> verificator.verify(new Reply("", "02/01/2026", new Site(0))));
    // Errors are joined with " && " in field order. The nested Site's errors follow its field name
    // in parentheses. The long id 0 prints as 0.0, so the positive-number check works on a double.
    assertEquals("Reply has invalid data: [status] -  is empty && [date] - 02/01/2026 !~= \\d{4}-\\d{2}-\\d{2}"
        + " && [site]([id] - 0.0 <= 0)", e.getMessage());
  }
}
