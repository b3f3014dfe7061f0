;; Replacement for langohr.queue (langohr is not served here), handed on to the RabbitMQ Java client.
(ns langohr.queue
  (:refer-clojure :exclude [declare])
  (:import [com.rabbitmq.client Channel]))

(defn declare
  "Declares the named queue: not durable, not exclusive, not deleted when unused."
  [^Channel ch ^String queue]
  (.queueDeclare ch queue false false false nil))
