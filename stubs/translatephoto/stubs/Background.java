/*
 * Shared by the stand-ins: the background thread on which they do their work, and the task that
 * reports it (Play services' Tasks, whose listeners run on the main thread).
 */
package translatephoto.stubs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Background {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-work");
        thread.setDaemon(true);
        return thread;
    });

    private Background() {
    }

    public static <T> Task<T> call(Callable<T> work) {
        return Tasks.call(EXECUTOR, work);
    }
}
