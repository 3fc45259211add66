package com.calvera.inspection.module.form
