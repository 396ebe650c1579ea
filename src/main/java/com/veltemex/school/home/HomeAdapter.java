package com.veltemex.school.home;

/**
 * Type of an unused HomeActivity field.
 */
public class HomeAdapter {
}
