/*
 * Holds a feedback subject and content. Content is the only field with a getter, so subject can be
 * written but not read here.
 */
package io.jalrivik.pos.data.request;

public class SendFeedBackRequest extends Request {
    private String subject;
    private String content;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
