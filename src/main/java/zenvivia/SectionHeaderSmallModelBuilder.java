package zenvivia;

import callbacks.BooleanAction;

public interface SectionHeaderSmallModelBuilder {

    /**
     * onAction takes a BooleanAction, while actionTitle accepts any CharSequence and title accepts
     * only a String.
     */
    SectionHeaderSmallModelBuilder onAction(BooleanAction checked);

    SectionHeaderSmallModelBuilder actionTitle(CharSequence title);

    SectionHeaderSmallModelBuilder title(String title);

    SectionHeaderSmallModelBuilder showActionButton(Boolean showButton);
}
