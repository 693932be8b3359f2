// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: TaskExecutors.
package tasks;

import support.ImmediateExecutor;

public class TaskExecutors {
    public static final ImmediateExecutor IMMEDIATE = new ImmediateExecutor();
}
