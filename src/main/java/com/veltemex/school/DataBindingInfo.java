package com.veltemex.school;

/**
 * Databinding version infomration
 */
public class DataBindingInfo {

}
