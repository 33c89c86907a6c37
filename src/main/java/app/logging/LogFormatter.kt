package app.logging

typealias LogFormatter = text.LogFormatter
