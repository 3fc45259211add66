/*
 * Runs a two-step worker workflow on Robolectric. A worker that turns a String into its length
 * feeds a worker that doubles an Integer, and the workflow's success listener collects the final
 * value. Each worker reads its input through getProperties().getInputData() and hands its output
 * on through getWorkerResult().success.
 */
package com.calvera.lib.leatherman.workflow;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkerWorkflowTest {

  static class Length extends Worker<String, Integer> {
    @Override public void doWork() { getWorkerResult().success(getProperties().getInputData().length()); }
  }

  static class Twice extends Worker<Integer, Integer> {
    @Override public void doWork() { getWorkerResult().success(getProperties().getInputData() * 2); }
  }

  /** The workers run in order, each on the previous one's output; the last one's ends the workflow. */
  @Test
  public void runsTheWorkersInOrderHandingEachOutputOn() {
    WorkerWorkflowImpl<String, Integer> workflow = new WorkerWorkflowImpl<>(
        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, Dispatchers.getUnconfined());
    // beginWith sets the first worker and then appends the next one. The output type of Length
    // matches the input type of Twice.
    workflow.beginWith(new Length()).then(new Twice());
    List<Integer> results = new ArrayList<>();
    workflow.getListener().onWorkflowSuccess(result -> { results.add(result); return Unit.INSTANCE; });
    // "abcd" has length 4, which Twice turns into 8.
    workflow.enqueue("abcd");
    // The scope runs on the main dispatcher, so the looper is idled for the posted work to run
    // before the assertion.
    ShadowLooper.idleMainLooper();
    // Exactly one success is reported, carrying only the last worker's output.
    assertEquals(List.of(8), results);
  }
}
