/*
 * Declares a callback that hands over two prices at once as boxed Double values, so either may be
 * null.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

/**
 * Receives a pair of prices (bill or purchase price, retail or sales price) once they are known.
 */
interface DoublePairCallback {
    void onValuesChanged(Double billPrice, Double retailPrice);
}
