package ru.cyvatix.subscriptions;

/**
 * A subscription change under way: its {@code type} (1 add a ticket, 2 remove a ticket, 11 add a
 * direction, 12 remove a direction), the id of what it changes (a ticket or direction id, or the
 * search params' hash for an added direction), where it was asked from, and, once over, whether the
 * subscription exists ({@code checked}).
 */
public class SubscriptionTask {

    private final int type;
    private final String id;
    private final String source;
    private final String referenceScreen;
    private boolean checked;

    public SubscriptionTask(int type, String id, String source, String referenceScreen) {
        this.type = type;
        this.id = id;
        this.source = source;
        this.referenceScreen = referenceScreen;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getReferenceScreen() {
        return referenceScreen;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
