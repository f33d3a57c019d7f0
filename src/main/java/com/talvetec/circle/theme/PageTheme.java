package com.talvetec.circle.theme;

/**
 * What {@link ThemeActivity#createTheme(int)} answers: a page that answers null shows no title bar
 * and lays out its own.
 */
public class PageTheme {
}
