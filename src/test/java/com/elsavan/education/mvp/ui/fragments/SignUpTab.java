package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** For the sign-up tests: a logged-in student on the main screen's SignUp tab, and its step list. */
public final class SignUpTab {
    private SignUpTab() {
    }

    /** A student (ID card, name 李四) whose sign-up is at the given server step, logged in. */
    public static Backend.Student student(String phone, String sfzh, String step) {
        Backend.Student s = Host.backend().addStudent(phone, "Abc12345", "李四", sfzh);
        s.step = step;
        Host.login(phone, "Abc12345");
        return s;
    }

    private static ActivityController<MainActivity> controller;

    /** The main screen with the SignUp tab chosen. */
    public static MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        Host.idle(50);
        return main;
    }

    /** Comes back to the main screen from the step screens it started, as the back key does. */
    public static void comeBack() {
        controller.pause().stop().restart().start().resume();
        Host.idle(20);
    }

    /** Comes back to the tab from another tab, as the user does; the list follows the stored step. */
    public static void refresh(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        bar.getChildAt(0).performClick();
        bar.getChildAt(2).performClick();
        Host.idle(20);
    }

    private static RecyclerView list(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignUpFragment) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no SignUp tab");
    }

    private static View row(MainActivity main, int position) {
        RecyclerView rv = list(main);
        rv.scrollToPosition(position);
        return Host.waitFor("step row " + position, () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        });
    }

    /** Taps a step (0-6) as the user does. */
    public static void tap(MainActivity main, int position) {
        row(main, position).findViewById(R.id.llProcess).performClick();
        Host.idle(20);
    }

    /** The steps' states as the list draws them: "+" done (green), "*" current (blue), "-" not reached (gray). */
    public static String states(MainActivity main) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            TextView name = row(main, i).findViewById(R.id.processName);
            int c = name.getCurrentTextColor();
            sb.append(c == ContextCompat.getColor(main, R.color.text_green_color) ? "+"
                    : c == ContextCompat.getColor(main, R.color.text_blue_color) ? "*"
                    : c == ContextCompat.getColor(main, R.color.text_gray_color) ? "-" : "?");
        }
        return sb.toString();
    }
}
