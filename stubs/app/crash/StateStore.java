// Stand-in for Crashlytics RolloutAssignmentList (type only).
package app.crash;

public class StateStore {
}
