package com.selmevia.common.validation;

import java.util.List;

/**
 * Result of {@link Validator#validate()}.
 */
public interface ValidationListener {
    void onValid();

    void onInValid(List<ValidationError> errors);
}
