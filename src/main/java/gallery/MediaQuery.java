/*
 * Mutable result holder whose paths list starts empty and is replaced whole when a scan finishes.
 */
package gallery;

import java.util.ArrayList;

/**
 * The result of a file scan for pictures (below API 30): the paths MediaLoadTask found, in the
 * order it sorted them. ReportSender stores them and hands them to the gallery view model.
 */
public final class MediaQuery {
    public ArrayList<String> paths = new ArrayList<>();
}
