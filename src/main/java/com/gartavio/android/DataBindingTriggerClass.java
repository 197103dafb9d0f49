package com.gartavio.android;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class that exists only so the data binding processor runs.
 */
@BindingBuildInfo

/**
 * empty class, needed due to limitations of data binding library
 */
public class DataBindingTriggerClass {}
