// Stand-in for Firebase Crashlytics model.CrashlyticsReport. Type only.
package model;

public class CrashPayload {
}
