package com.peldelia.saiis.utils;

/**
 * The app's loading spinner is the framework's one.
 */
public class LoadingDialog extends com.evraria.axframe.widget.LoadingDialog {
}
