/*
 * Starts StubServer, saves the first user's token, launches HnMainActivity and prints its visible
 * view tree to standard output, then stops the server. It runs as a test only to get the
 * Robolectric environment.
 */
package com.selvitec.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hn.library.utils.HnPrefUtils;

import stubserver.StubServer;

/**
 * The README's start command: starts the server stand-in (stubs/server) with its signed-in
 * user, launches HnApplication and HnMainActivity under Robolectric and prints what the main
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            // The token of the first user in the server data marks the session as signed in.
            HnPrefUtils.setString("TOKEN", server.data().getAsJsonArray("users").get(0)
                    .getAsJsonObject().get("access_token").getAsString());
            // setup drives the activity through create, start and resume, so the printed tree is
            // the resumed screen.
            HnMainActivity activity = Robolectric.buildActivity(HnMainActivity.class).setup().get();
            System.out.println("=== " + activity.getClass().getSimpleName() + " (server " + server.url() + ") ===");
            // The decor view is the root of the window, so the bar and all content are printed.
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // The id is printed by its resource name; views without an id print no id.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Views with neither text nor id are not printed, but their children still are.
        if (!text.isEmpty() || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.isSelected() ? " [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
