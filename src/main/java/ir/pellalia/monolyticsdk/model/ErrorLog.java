/*
 * Error report record that adds a stack trace, available memory, source location, battery-saver
 * flag and manufacturer to the base analytic fields. Gson serializes it under the given keys. The
 * constructor is private, so instances come from create, which routes each value through its
 * setter so the text fields are cleaned the same way as with later setter calls.
 */
package ir.pellalia.monolyticsdk.model;

import ir.pellalia.monolyticsdk.Utils.SystemInfo;
import com.google.gson.annotations.SerializedName;

public class ErrorLog extends BaseRecord {

    @SerializedName("StackTrace")
    private String stackTrace;

    @SerializedName("AvailableMemory")
    private long availableMemory;

    @SerializedName("ErrorLine")
    private int errorLine;

    @SerializedName("FileName")
    private String fileName;

    @SerializedName("Method")
    private String method;

    @SerializedName("BatterySaverMode")
    private boolean batterySaverMode;

    @SerializedName("Manufacturer")
    private String manufacturer;

    private ErrorLog() {
    }

    /**
     * Fills only the error-specific fields, in parameter order. Base fields such as token, package
     * and analytic type stay at their defaults until populate and setAnalyticType are called on
     * the result.
     */
    public static ErrorLog create(String stackTrace,
                                  long availableMemory,
                                  int errorLine,
                                  String fileName,
                                  String method,
                                  boolean batterySaverMode,
                                  String manufacturer) {
        ErrorLog entity = new ErrorLog();
        entity.setStackTrace(stackTrace);
        entity.setAvailableMemory(availableMemory);
        entity.setErrorLine(errorLine);
        entity.setFileName(fileName);
        entity.setMethod(method);
        entity.setBatterySaverMode(batterySaverMode);
        entity.setManufacturer(manufacturer);
        return entity;
    }

    /**
     * stackTrace, fileName and method pass through SystemInfo.sanitize, while manufacturer is
     * stored as given. A change to the cleaning rules has to be made in each setter separately.
     */
    public void setStackTrace(String stackTrace) {
        this.stackTrace = SystemInfo.sanitize(stackTrace);
    }

    public void setAvailableMemory(long availableMemory) {
        this.availableMemory = availableMemory;
    }

    public void setErrorLine(int errorLine) {
        this.errorLine = errorLine;
    }

    public void setFileName(String fileName) {
        this.fileName = SystemInfo.sanitize(fileName);
    }

    public void setMethod(String method) {
        this.method = SystemInfo.sanitize(method);
    }

    public void setBatterySaverMode(boolean batterySaverMode) {
        this.batterySaverMode = batterySaverMode;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
