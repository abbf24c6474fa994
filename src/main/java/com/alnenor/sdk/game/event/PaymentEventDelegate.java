/*
 * Payment callback that gets the order number and amount and inherits onBackToGame; NULL ignores
 * both events.
 */
package com.alnenor.sdk.game.event;

public interface PaymentEventDelegate extends ExitSdkDelegate {
    void onPaySuccess(String qiookOrderNo, float amount);

    PaymentEventDelegate NULL = new PaymentEventDelegate() {

        @Override
        public void onPaySuccess(String qiookOrderNo, float amount) {

        }

        @Override
        public void onBackToGame() {

        }
    };
}
