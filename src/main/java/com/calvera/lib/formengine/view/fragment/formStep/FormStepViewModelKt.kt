package com.calvera.lib.formengine.view.fragment.formStep
