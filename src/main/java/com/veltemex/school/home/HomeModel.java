package com.veltemex.school.home;

/**
 * A home item passed to HomeItemClickListner; nothing reads its members.
 */
public class HomeModel {
}
