/*
 * Message holder with a command name, an Action as its params and a callback command name. Each
 * field has a plain getter and setter, and nothing is validated or defaulted.
 */
package com.sylaza.driver.seller.bean;

public class JSMessage {

    private String command;

    private Action params;
    private String callBackCommand;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Action getParams() {
        return params;
    }

    public void setParams(Action params) {
        this.params = params;
    }

    public String getCallBackCommand() {
        return callBackCommand;
    }

    public void setCallBackCommand(String callBackCommand) {
        this.callBackCommand = callBackCommand;
    }
}
