package co.valmera.app.data.model.base;

/** Plain acknowledgement: {"success": true, "message": "..."}. */
public class BaseResponseModel {
    public Boolean success;
    public String message;
}
